/*
 * Callback interface that receives an int together with a string.
 */
package app.callbacks;

public interface IntStringListener {
    void onIntString(int first, String second);
}
