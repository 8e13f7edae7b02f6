/*
 * Base for photo-picker tasks that share a TaskCallback; subclasses deliver results through the
 * protected callback, and cancelTask notifies it of cancellation.
 */
package app.photopicker.task;

/**
 * A task of the photo screens that reports to its TaskCallback: the result through
 * onTaskFinished, or onTaskCancelled once cancelTask is called.
 */
public abstract class CancelableTask<T> {
    public interface TaskCallback<T> {
        void onTaskFinished(T result);

        void onTaskCancelled();
    }

    protected final TaskCallback<T> callback;
    private boolean cancelled;

    protected CancelableTask(TaskCallback<T> callback) {
        this.callback = callback;
    }

    public void cancelTask() {
        // The flag makes onTaskCancelled fire at most once, however often cancelTask is called.
        if (!cancelled) {
            cancelled = true;
            callback.onTaskCancelled();
        }
    }
}
