/*
 * Callback with three separate string slots, each its own method.
 */
package app.callbacks;

public interface StringCallback {
    void onFirst(String first);

    void onSecond(String second);

    void onThird(String third);
}
