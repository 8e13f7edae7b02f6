/*
 * Callback pair for an open event and a matching close event.
 */
package app.callbacks;

public interface LifecycleListener {
    void onOpen();

    void onClose();
}
