/*
 * Groups the base view type. Presenters report to a view through these default methods, so a view
 * implements only the links it needs.
 */
package app.base;

import java.util.List;

/**
 * The base of the contracts whose presenters extend BasePresenter.
 */
public class BaseContract {

    /**
     * The root view. Upload results arrive through onUploadSuccess and onUploadFailed; a view
     * overrides one of the names in each chain below, which lead on to one another.
     */
    public interface BaseView {
        default void onUploadSuccess(List<String> urls) {
            // A view that overrides none of the success links ends at onPermissionsDenied, which
            // is empty, so the URLs are dropped.
            onUploadResult(urls);
        }

        default void onUploadResult(List<String> urls) {
            onImagesUploaded(urls);
        }

        default void onImagesUploaded(List<String> urls) {
            onFaceCheckResult(urls);
        }

        default void onFaceCheckResult(List<String> urls) {
            onPermissionsDenied(urls);
        }

        default void onPermissionsDenied(List<String> urls) {
        }

        default void onUploadFailed(Throwable throwable) {
            // Likewise, an unhandled failure ends silently in the empty onRequestFailed.
            onUploadError(throwable);
        }

        default void onUploadError(Throwable throwable) {
            showError(throwable);
        }

        default void showError(Throwable throwable) {
            onRequestFailed(throwable);
        }

        default void onRequestFailed(Throwable throwable) {
        }
    }
}
