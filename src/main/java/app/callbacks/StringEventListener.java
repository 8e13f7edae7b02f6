/*
 * Single-method string callback; ListenerRegistry broadcasts to these.
 */
package app.callbacks;

/** 事件监听 */
public interface StringEventListener {
    void onStringEvent(String first);
}
