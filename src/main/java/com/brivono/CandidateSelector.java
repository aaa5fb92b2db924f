/*
 * Decides whether a new location fix and its list of scan entries differ enough from the last
 * accepted pair to publish a fresh selection. If they do, it returns up to 40 entries with
 * distinct keys, highest rank first. select runs shouldUpdate, which requires the enabled flag, a
 * short start-to-end gap and a non-empty list. After the first acceptance it also requires the fix
 * to have moved beyond an accuracy-based distance or the key overlap to have dropped. On
 * acceptance, lastSource and lastList keep the inputs for the next comparison, and the same
 * selected list is refilled and returned; otherwise select returns null.
 */
package com.brivono;

import ad.loader.LocationBase;
import ad.loader.LocationFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CandidateSelector {
    private LocationBase lastSource;
    private List<ScanEntry> lastList = new ArrayList<>();
    private ArrayList<ScanEntry> selected = new ArrayList<>();

    private boolean shouldUpdate(LocationBase candidate, List<ScanEntry> list, boolean enabled, long start, long end) {
        if (!enabled) {
            return false;
        }
        // The time check runs first and casts the candidate to LocationFix, so the candidate must
        // be one even when the list is null or empty; a null or empty list never triggers an
        // update.
        if (isWithinTime(candidate, start, end) && list != null && list.size() > 0) {
            if (lastSource != null) {
                // Only reached after an earlier acceptance; on the very first call any fix that
                // passes the time and list checks is accepted.
                return isOverThreshold(candidate) || !isSimilar(list, lastList);
            }
            return true;
        }
        return false;
    }

    // The allowed distance grows with the fix's accuracy value
    private boolean isOverThreshold(LocationBase candidate) {
        float accuracy = ((LocationFix) candidate).accuracy;
        // Worked cases: accuracy 15 gives 200, accuracy 5 gives 50, accuracy exactly 10 gives 50
        // because the test is strict, and accuracy 2 gives 10.
        float threshold = accuracy > 10.0f ? 200.0f : accuracy > 2.0f ? 50.0f : 10.0f;
        // lastSource is non-null here because shouldUpdate checks it before calling this method.
        return ((LocationFix) candidate).distanceTo(lastSource) > threshold;
    }

    private static boolean isWithinTime(LocationBase source, long startTime, long endTime) {
        // startTime must be positive. With accuracy 12, a gap of exactly 2000 fails
        // because the comparison is strict.
        return startTime > 0 && endTime - startTime < (((LocationFix) source).accuracy >= 10.0f ? 2000L : 3500L);
    }

    // Counts entries of the shorter list whose key also occurs in the longer one
    private static boolean isSimilar(List<ScanEntry> list1, List<ScanEntry> list2) {
        int size1,size2;
        List<ScanEntry> listShorter;
        List<ScanEntry> listLonger;
        Map<Object, Integer> longerKeys;
        if (list1 != null && list2 != null) {
            size1 = list1.size();
            size2 = list2.size();
            int totalListSize = size1 + size2;
            // With equal sizes list1 counts as the shorter list.
            if (size1 > size2) {
                listShorter = list2;
                listLonger = list1;
            } else {
                listShorter = list1;
                listLonger = list2;
            }

            longerKeys = new HashMap<>(listLonger.size());
            Iterator<ScanEntry> iterator = listLonger.iterator();

            while(iterator.hasNext()) {
                // Duplicate keys in the longer list collapse to one map entry, but each duplicate
                // in the shorter list is counted again below.
                longerKeys.put(iterator.next().key, 1);
            }

            int matchCount = 0;
            iterator = listShorter.iterator();
            while(iterator.hasNext()) {
                if (longerKeys.get(iterator.next().key) != null) {
                    ++matchCount;
                }
            }

            // Similar means the matches reach a quarter of the combined size: with 10 and 10
            // entries the total is 20, so 5 matches pass and 4 fail.
            return matchCount * 2.0D >= totalListSize * 0.5D;
        } else {
            return false;
        }
    }

    /**
     * Clears target first, so a null source leaves it empty; otherwise it holds at most 40
     * entries, highest rank first.
     */
    private void copyTop(List<ScanEntry> target, List<ScanEntry> source) {
        target.clear();
        if (source != null) {
            source = dedupeByKey(source);
            // Sorting is applied to the new list from dedupeByKey, so the caller's list keeps its
            // order.
            source = sortByRank(source);
            int size = source.size();
            if (size > 40) {
                size = 40;
            }

            for(int i = 0; i < size; ++i) {
                target.add(source.get(i));
            }

        }
    }

    /**
     * Keeps one entry per key, and a later entry replaces an earlier one with the same key.
     * HashMap order is arbitrary, so the caller sorts afterwards.
     */
    private static List<ScanEntry> dedupeByKey(List<ScanEntry> list) {
        List<ScanEntry> result = new ArrayList<>();
        Map<Object, ScanEntry> uniqueMap = new HashMap<>();

        for(int i = 0; i < list.size(); ++i) {
            ScanEntry entry = list.get(i);
            uniqueMap.put(entry.key, entry);
        }

        result.addAll(uniqueMap.values());
        return result;
    }

    public final List<ScanEntry> select(LocationBase source, List<ScanEntry> list, boolean enabled, long startTime, long endTime) {
        if (this.shouldUpdate(source, list, enabled, startTime, endTime)) {
            this.copyTop(this.selected, list);
            // lastList keeps the full input, duplicates included, not the trimmed top 40, so the
            // next similarity test compares against everything that was passed in.
            this.lastList.clear();
            this.lastList.addAll(list);
            // Updated only on acceptance, so distance is measured from the last accepted fix, not
            // the last one seen.
            this.lastSource = source;
            return this.selected;
        } else {
            return null;
        }
    }

    private List<ScanEntry> sortByRank(List<ScanEntry> list) {
        Collections.sort(list, new Comparator<ScanEntry>() {
            @Override
            public final int compare(ScanEntry first, ScanEntry second) {
                return CandidateSelector.compareRanks(first, second);
            }
        });
        return list;
    }

    private static int compareRanks(ScanEntry first, ScanEntry second) {
        // Reversed subtraction gives descending order: ranks 7 and 3 yield -4, so the rank-7 entry
        // sorts first.
        return second.rank - first.rank;
    }
}
