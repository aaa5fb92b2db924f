/*
 * Immutable holder of what one styled notification shows: the constructor takes title, content and
 * five optional parts, each nested type wraps one part, and the getters only hand back what was
 * passed in, so a reader checks each optional part for null itself.
 */
package ad.loader;

import android.graphics.Bitmap;

/** What a styled notification shows: title and content, and any of its optional parts (null when absent). */
public class NotificationData {

    private final String title;
    private final String content;
    private final Image image;
    private final Progress progress;
    private final TextInfo textInfo;
    private final Badge badge;
    private final ButtonInfo buttonInfo;

    /**
     * Nothing is copied or validated; pass null for any part the notification should not show.
     */
    public NotificationData(String title, String content, Image image, Progress progress, TextInfo textInfo,
                            Badge badge, ButtonInfo buttonInfo) {
        this.title = title;
        this.content = content;
        this.image = image;
        this.progress = progress;
        this.textInfo = textInfo;
        this.badge = badge;
        this.buttonInfo = buttonInfo;
    }

    public String getTitle() { return title; }

    public String getContent() { return content; }

    public Image getImage() { return image; }

    public Progress getProgress() { return progress; }

    public TextInfo getTextInfo() { return textInfo; }

    public Badge getBadge() { return badge; }

    public ButtonInfo getButtonInfo() { return buttonInfo; }

    /**
     * Wraps the bitmap shown as the notification's picture; the bitmap is held by reference.
     */
    public static class Image {
        private final Bitmap bitmap;

        public Image(Bitmap bitmap) { this.bitmap = bitmap; }

        public Bitmap getBitmap() { return bitmap; }
    }

    /** value: percent done; current of total. */
    public static class Progress {
        /**
         * Percent done is stored apart from current and total and is not computed from them, so a
         * caller passing 50, 512, 1024 must keep the three consistent itself.
         */
        private final int value;
        private final long current;
        private final long total;

        public Progress(int value, long current, long total) {
            this.value = value;
            this.current = current;
            this.total = total;
        }

        public int getValue() { return value; }

        public long getCurrent() { return current; }

        public long getTotal() { return total; }
    }

    /**
     * A block of text with its own title, content and extra line, separate from the notification's
     * own title and content.
     */
    public static class TextInfo {
        private final String title;
        private final String content;
        private final String extra;

        public TextInfo(String title, String content, String extra) {
            this.title = title;
            this.content = content;
            this.extra = extra;
        }

        public String getTitle() { return title; }

        public String getContent() { return content; }

        public String getExtra() { return extra; }
    }

    public static class Badge {
        private final String label;
        private final int count;
        /**
         * Android resource id of the badge's icon, an int rather than a drawable.
         */
        private final int iconRes;

        public Badge(String label, int count, int iconRes) {
            this.label = label;
            this.count = count;
            this.iconRes = iconRes;
        }

        public String getLabel() { return label; }

        public int getCount() { return count; }

        public int getIconRes() { return iconRes; }
    }

    public static class ButtonInfo {
        private final String text;
        private final int iconRes;
        /**
         * Android resource ids for the button's icon and its background drawable.
         */
        private final int backgroundRes;

        public ButtonInfo(String text, int iconRes, int backgroundRes) {
            this.text = text;
            this.iconRes = iconRes;
            this.backgroundRes = backgroundRes;
        }

        public String getText() { return text; }

        public int getIconRes() { return iconRes; }

        public int getBackgroundRes() { return backgroundRes; }
    }
}
