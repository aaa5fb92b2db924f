package ad.loader;

/** Produces values into an emitter; see RxUtil.create. */
public interface DataSource<T> {

    void load(SourceEmitter<T> emitter);
}
