package ad.loader;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import push.notify.core.style.model.type.NotificationConfig;

/** A notification style: fills a builder from its data; the style a subclass sets is handed on in apply. */
public abstract class NotificationStyleBase<T> {

    private final T data;
    private NotificationCompat.Style style;

    protected NotificationStyleBase(T data, NotificationConfig config) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    protected void setStyle(NotificationCompat.Style style) {
        this.style = style;
    }

    public void apply(Context context, NotificationCompat.Builder builder) {
        if (style != null) {
            builder.setStyle(style);
        }
    }
}
