package ad.loader;

/**
 * Where a {@link Logger} hands its lines.
 */
public interface LogAdapter {
}
