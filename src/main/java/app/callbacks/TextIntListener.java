/*
 * Callback interface receiving a string paired with an int value.
 */
package app.callbacks;

public interface TextIntListener {
    void onTextInt(String first, int second);
}
