package common;

/**
 * Media that a MediaView shows.
 */
public interface MediaItem {
}
