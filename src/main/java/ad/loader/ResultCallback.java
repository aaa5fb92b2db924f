package ad.loader;

/** Answers a request with success or failure. */
public interface ResultCallback {

    void call(boolean success);
}
