/*
 * Lists presenter lifecycle and result hooks as empty default methods, so an implementation
 * overrides only those its screen uses and the rest do nothing.
 */
package app.platform.callback;

/**
 * The root of the contracts' Presenter interfaces: the lifecycle hooks the base screens call.
 * Presenters override the ones they need.
 */
public interface ResultCallback {
    default void onAttach() {
    }

    default void onDetach() {
    }

    default void onSuccess() {
    }

    default void onFailure() {
    }

    default void detachView() {
    }

    default void onStart() {
    }

    default void onDestroy() {
    }

    default void clearDisposables() {
    }
}
