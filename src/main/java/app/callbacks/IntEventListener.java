/*
 * Callback interface that receives a single int value per event.
 */
package app.callbacks;

public interface IntEventListener {
    void onIntEvent(int second);
}
