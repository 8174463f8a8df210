package app.events;

/**
 * The common contract of the holder interfaces.
 */
public interface BaseHolder {
}
