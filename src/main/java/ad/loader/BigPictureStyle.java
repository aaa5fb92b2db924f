package ad.loader;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.host.app.core.AppEnv;

import notify.res.ui.widget.R;

import java.text.MessageFormat;

import push.notify.core.style.model.type.NotificationConfig;
import push.notify.core.style.model.type.NotificationStyleType;

public class BigPictureStyle extends NotificationStyleBase<NotificationData> {

    public BigPictureStyle(NotificationData notifData, NotificationConfig config) {
        super(notifData, config);
    }

    private NotificationStyleType getStyleType() {
        return NotificationStyleType.BIG_PICTURE;
    }

    private RemoteViews fillBigPictureViews(NotificationData notifData, RemoteViews remoteViews) {
        NotificationData.Image image = notifData.getImage();
        if (image != null) {
            remoteViews.setViewVisibility(R.id.iv_big_picture, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.iv_big_picture, image.getBitmap());
        }

        NotificationData.Progress progress = notifData.getProgress();
        if (progress != null) {
            remoteViews.setViewVisibility(R.id.layout_progress, View.VISIBLE);
            remoteViews.setTextViewText(R.id.tv_progress_value, MessageFormat.format(MessageText.decode(""), progress.getValue()));
            remoteViews.setTextViewText(R.id.tv_progress_detail, MessageFormat.format(MessageText.decode(""), progress.getCurrent(), progress.getTotal()));
        }

        NotificationData.TextInfo text = notifData.getTextInfo();
        if (text != null) {
            remoteViews.setViewVisibility(R.id.layout_text_info, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.layout_text_info_extra, View.VISIBLE);
            remoteViews.setTextViewText(R.id.tv_info_title, text.getTitle());
            remoteViews.setTextViewText(R.id.tv_info_content, text.getContent());
            remoteViews.setTextViewText(R.id.tv_info_extra, text.getExtra());
        }

        NotificationData.Badge badge = notifData.getBadge();
        NotificationData.ButtonInfo buttonInfo = notifData.getButtonInfo();
        if (buttonInfo != null) {
            remoteViews.setViewVisibility(R.id.layout_button, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.tv_badge, View.GONE);
            remoteViews.setTextViewText(R.id.tv_button, buttonInfo.getText());
            remoteViews.setImageViewResource(R.id.iv_button_icon, buttonInfo.getIconRes());
            remoteViews.setImageViewResource(R.id.iv_button_background, buttonInfo.getBackgroundRes());
        } else if (badge != null) {
            remoteViews.setViewVisibility(R.id.tv_badge, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.layout_button, View.GONE);
            remoteViews.setTextViewText(R.id.tv_badge, MessageFormat.format(MessageText.decode(""), badge.getLabel(), badge.getCount()));
            remoteViews.setTextViewCompoundDrawables(R.id.tv_badge, badge.getIconRes(), 0, 0, 0);
        }
        return remoteViews;
    }

    private RemoteViews createRemoteViews(int layoutResId) {
        return new RemoteViews(AppEnv.getPackageName(), layoutResId);
    }

    @Override
    public void apply(Context context, NotificationCompat.Builder builder) {
        setStyle(new NotificationCompat.DecoratedCustomViewStyle());

        NotificationData notifData = getData();

        String title = notifData.getTitle();
        if (title != null) builder.setContentTitle(title);

        String tip = notifData.getContent();
        if (tip != null) builder.setContentText(tip);

        NotificationStyleType styleType = getStyleType();

        RemoteViews shortViews = fillBigPictureViews(notifData, createRemoteViews(styleType.getShortLayout()));
        builder.setCustomContentView(shortViews);

        RemoteViews bigViews = fillBigPictureViews(notifData, createRemoteViews(styleType.getNormalLayout()));
        builder.setCustomBigContentView(bigViews);
        super.apply(context, builder);
    }

}
