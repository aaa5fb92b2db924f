package push.notify.core.style.model.type;

import notify.res.ui.widget.R;

/** A notification style's custom layouts: the collapsed (short) one and the expanded (normal) one. */
public enum NotificationStyleType {
    BIG_PICTURE(R.layout.notify_big_picture_short, R.layout.notify_big_picture);

    private final int shortLayout;
    private final int normalLayout;

    NotificationStyleType(int shortLayout, int normalLayout) {
        this.shortLayout = shortLayout;
        this.normalLayout = normalLayout;
    }

    public int getShortLayout() {
        return shortLayout;
    }

    public int getNormalLayout() {
        return normalLayout;
    }
}
