/*
 * Reads and clears the system clipboard through the app-wide context from Utils.getApp().
 * getClipDataCount reports how many items the primary clip holds, but only when its first item has
 * text. clear overwrites the primary clip with a plain-text clip whose text is null, which
 * getClipDataCount then counts as zero.
 */
package com.common.support.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

public class ClipboardHelper {

    public static int getClipDataCount() {
        ClipboardManager clipboardManager = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        // A missing clip or an item count of zero both return 0 before getItemAt(0) is reached, so
        // that call cannot go out of range.
        if (clipData == null || clipData.getItemCount() <= 0) {
            return 0;
        }
        // Only the first item is checked. A three-item clip whose first text is empty gives 0,
        // while one whose first text is "a" gives 3 even if the other items are empty.
        if (TextUtils.isEmpty(clipData.getItemAt(0).getText())) {
            return 0;
        }
        return clipData.getItemCount();
    }

    public static void clear() {
        ((ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, null));
    }

    private String buildTagK() {
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) return simpleName;
        return simpleName + simpleName;
    }

    private String buildTagL() {
        buildTagK();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) return simpleName;
        return simpleName + simpleName;
    }

    public void idleLoopEight() {
        buildTagL();
        for (int i = 0; i < 47; i++) {
        }
    }

    public String buildTagM() {
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) return simpleName;
        return simpleName + simpleName;
    }

    public String buildTagN() {
        buildTagM();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) return simpleName;
        return simpleName + simpleName;
    }

    private void idleLoopNine() {
        for (int i = 0; i < 49; i++) {
        }
    }
}
