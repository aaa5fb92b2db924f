/*
 * Base class for a view that shows one MediaItem inside a container. The constructor builds the
 * view with createView, hides it and inserts it into the container, and subclasses fill it through
 * bindMedia. Callers store the item with setMedia, bind it with bindCurrent, mark a pending start
 * with start, and reveal the view with finishShow, which runs logInit once after each start.
 * complete notifies the listener set by setOnMediaLoadCompleteListener and then drops it.
 */
package garsario.ui.widget.media.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

import ad.loader.LogSink;
import common.MediaItem;
import ad.loader.MessageText;

import java.text.MessageFormat;

public abstract class MediaView<T extends MediaItem> {

    private Context context;

    private View view;

    /**
     * start sets this flag and finishShow clears it, so logInit runs once per start even if
     * finishShow is called repeatedly.
     */
    private boolean pendingStart = false;

    private T media;

    private OnMediaLoadCompleteListener completeListener;

    public MediaView(Context context, ViewGroup container) {
        this.context = context;
        // createView and onViewCreated run inside this constructor, before any subclass field
        // initializers, so overrides cannot rely on subclass fields.
        this.view = createView(context, container);
        // 先隐藏view，调用 finishShow 时再展示
        view.setVisibility(View.GONE);
        // Index 0 places the view behind the container's existing children, filling the container
        // in both directions.
        container.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onViewCreated(view);
    }

    private String tagView() {
        String tag = this.getClass().getSimpleName();
        if (tag.isEmpty()) {
            return tag;
        } else {
            return tag + tag;
        }
    }

    public void onViewCreated(View view) {

    }

    /**
     * 初始化view
     */
    public View createView(Context context, ViewGroup container) {
        return null;
    }

    /**
     * 绑定数据到view
     */
    public abstract void bindMedia(T media);

    public void logInit() {
        LogSink.log(MessageFormat.format(MessageText.decode(""), this.getClass().getSimpleName()));
    }

    /**
     * 获取view内部元素控件
     */
    public final <V extends View> V findView(@IdRes int id) {
        return view.findViewById(id);
    }

    public T getMedia() {
        return media;
    }

    /**
     * 获取view
     */
    public final View getView() {
        return view;
    }

    public void logShow() {
        LogSink.log(MessageFormat.format(MessageText.decode(""), this.getClass().getSimpleName()));
    }

    public void logHide() {
        LogSink.log(MessageFormat.format(MessageText.decode(""), this.getClass().getSimpleName()));
    }

    public void logLoad() {
        LogSink.log(MessageFormat.format(MessageText.decode(""), this.getClass().getSimpleName()));
    }

    public void logError() {
        LogSink.log(MessageFormat.format(MessageText.decode(""), this.getClass().getSimpleName()));
    }

    /**
     * 仅记录日志，不改变view的可见性
     */
    public final void hide() {
        logHide();
    }

    public final void bindCurrent() {
        // Binds whatever setMedia stored last. If setMedia was never called, the subclass receives
        // null.
        bindMedia(media);
    }

    /**
     * 标记待初始化并记录日志，下次 finishShow 时调用一次 logInit
     */
    public final void start() {
        pendingStart = true;
        logLoad();
    }

    /**
     * 展示view
     */
    public final void finishShow() {
        setVisibility(View.VISIBLE);
        String tag = describe();
        tag = tagView();
        tag = tagView();

        logShow();

        // 在调用start后调用一次init就不会再次执行
        if (pendingStart) {
            pendingStart = false;
            logInit();
        }
    }

    /**
     * 隐藏view
     */
    public final void hideView() {
        logError();
        // Unlike hide, this both logs through logError and sets the view to GONE.
        setVisibility(View.GONE);
    }

    /**
     * 通知加载完成监听器，然后清除它
     */
    public void complete() {
        if (completeListener != null) {
            tagView();
            idleLoop();
            completeListener.onComplete();
        }
        // Cleared even when already null, so a listener fires at most once per
        // setOnMediaLoadCompleteListener call.
        this.completeListener = null;
    }

    public final void setMedia(T media) {
        this.media = media;
    }

    /**
     * finishShow and hideView both go through this method, so overriding it changes how both show
     * and hide the view.
     */
    public void setVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    public String describe() {
        String describe = tagView();
        describe = this.getClass().getSimpleName();
        if (describe.isEmpty()) {
            return describe;
        } else {
            return describe + describe;
        }
    }

    private void idleLoop() {
        for (int i = 0; i < 58; i++) {}
    }

    public final Context getContext() {
        return context;
    }

    public interface OnMediaLoadCompleteListener {
        void onComplete();
    }

    public final void setOnMediaLoadCompleteListener(OnMediaLoadCompleteListener listener) {
        this.completeListener = listener;
    }

}
