/*
 * Callback interface that receives one text string per call.
 */
package app.callbacks;

public interface TextListener {
    void onText(String text);
}
