package app.platform.callback;

/**
 * The root of the contracts' View interfaces. It declares nothing itself.
 */
public interface MarkerInterface {
}
