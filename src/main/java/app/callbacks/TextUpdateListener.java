/*
 * Callback interface; ListenerRegistry.notifyTextUpdate passes each new text here.
 */
package app.callbacks;

public interface TextUpdateListener {
    /** 文字变更 */
    void onTextUpdate(String text);
}
