/*
 * Generic callback receiving any number of values of one type.
 */
package app.callbacks;

public interface VarargsListener<T> {
    void onValues(T... values);
}
