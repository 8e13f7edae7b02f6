/*
 * Gives ImageLoader a second class name; its private constructor means it is never instantiated.
 */
package app.util;

/**
 * Another name for ImageLoader: AppImageLoader.with(..) is ImageLoader.with(..).
 */
public class AppImageLoader extends ImageLoader {
    private AppImageLoader() {
        super(null);
    }
}
