/*
 * Callback interface that receives one plain text string per call.
 */
package app.callbacks;

public interface PlainTextListener {
    void onPlainText(String text);
}
