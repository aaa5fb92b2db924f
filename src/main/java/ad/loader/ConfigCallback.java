package ad.loader;

/**
 * Receives a config request's result: code 0 and the bean, or a non-zero code and a message.
 */
public interface ConfigCallback<T> {
    void onCallback(int code, String message, T bean);
}
