package app.adapter.item;

/**
 * Holder type of the user-home activities' helper fields; nothing is called on it.
 */
public class UserHomeHelper {
}
