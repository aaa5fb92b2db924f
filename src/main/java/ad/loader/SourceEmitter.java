package ad.loader;

/** Takes a DataSource's values; last ends the stream after the value. */
public interface SourceEmitter<T> {

    void emit(T value, boolean last);
}
