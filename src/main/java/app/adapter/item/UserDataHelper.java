package app.adapter.item;

/**
 * Holder type of UserHomeMeSeesaActivity's dataHelper field; nothing is called on it.
 */
public class UserDataHelper {
}
