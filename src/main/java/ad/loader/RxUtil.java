package ad.loader;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Flowables from data sources. */
public final class RxUtil {

    private RxUtil() {
    }

    /** A Flowable that runs the source when subscribed; what the source throws becomes an error. */
    public static <T> Flowable<T> create(DataSource<T> source) {
        return Flowable.create(emitter -> source.load((value, last) -> {
            emitter.onNext(value);
            if (last) emitter.onComplete();
        }), BackpressureStrategy.BUFFER);
    }

    /** Works on the io scheduler and delivers on the main thread. */
    public static <T> FlowableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
