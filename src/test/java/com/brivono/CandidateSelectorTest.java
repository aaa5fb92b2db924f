/*
 * Tests CandidateSelector.select, which returns a new selection of scan entries or null when the
 * previous selection is kept. The first test covers the first fix, the top-40 cut by rank with one
 * entry per key, and the distance rule tied to fix accuracy. The second covers a scan that shares
 * few keys with the last selection, together with the flag and the final argument.
 */
package com.brivono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import ad.loader.LocationFix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CandidateSelectorTest {
    private final CandidateSelector selector = new CandidateSelector();

    private static List<ScanEntry> scan(String prefix, int from, int to) {
        List<ScanEntry> list = new ArrayList<>();
        // Each key prefix+i gets rank i, so scan("k", 0, 50) gives k0 to k49 with ranks 0 to 49.
        for (int i = from; i < to; i++) list.add(new ScanEntry(prefix + i, i));
        return list;
    }

    @Test
    public void updatesOnFirstFixAndMovesPastAccuracyKeepingTopFortyByRankOnePerKey() {
        List<ScanEntry> list = scan("k", 0, 50);
        // another key of the same rank stays; a later entry of a key replaces the earlier one
        list.add(new ScanEntry("same-rank", 49));
        list.add(new ScanEntry("k0", 60));
        // Sorted by rank, the result starts 60 (k0 replaced), 49, 49, then 48 downward. From index
        // 3 on, index i holds rank 51 minus i, so index 39 holds 12, and ranks 11 and below are
        // cut.
        List<ScanEntry> top = selector.select(new LocationFix(30, 120, 5f), list, true, 1000, 1000);
        assertEquals(40, top.size());
        assertEquals("k0", top.get(0).key);
        assertEquals(49, top.get(2).rank);
        assertEquals(12, top.get(39).rank);
        // The same fix and scan a second time keep the selection, so null is returned.
        assertNull(selector.select(new LocationFix(30, 120, 5f), list, true, 1000, 1000));
        // accuracy 5 allows 50 m: about 44 m keeps the selection, about 67 m replaces it
        assertNull(selector.select(new LocationFix(30.0004, 120, 5f), list, true, 1000, 1000));
        assertNotNull(selector.select(new LocationFix(30.0006, 120, 5f), list, true, 1000, 1000));
    }

    @Test
    public void scanSharingUnderAQuarterUpdatesButNotWhenDisabledOrLate() {
        LocationFix fix = new LocationFix(30, 120, 5f);
        // The first call always selects, here keys a0 to a7.
        selector.select(fix, scan("a", 0, 8), true, 1, 1);
        List<ScanEntry> fourShared = scan("a", 4, 8);
        fourShared.addAll(scan("b", 0, 4));
        // Four of the eight previous keys (a4 to a7) are shared, so the selection is kept.
        assertNull(selector.select(fix, fourShared, true, 1, 1));
        List<ScanEntry> threeShared = scan("a", 5, 8);
        // Only a5 to a7 are shared now, with five new keys.
        threeShared.addAll(scan("b", 0, 5));
        // With the flag false this scan keeps the selection; with it true, a final argument of
        // 3501 keeps it and 3500 replaces it.
        assertNull(selector.select(fix, threeShared, false, 1, 1));
        assertNull(selector.select(fix, threeShared, true, 1, 3501));
        assertNotNull(selector.select(fix, threeShared, true, 1, 3500));
    }
}
