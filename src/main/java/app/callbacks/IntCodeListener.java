package app.callbacks;

/**
 * Five separate int callbacks; an implementer must provide all five.
 */
public interface IntCodeListener {
    void onCodeOne(int first);

    void onCodeTwo(int second);

    void onCodeThree(int three);

    void onCode(int code);

    void onCodeFive(int five);

    // Chat unread, system and visitor counts add up to the host badge; -1 for a recent-visitor
    // card shows a dot when they are all 0; the contact count goes to the tab title.
    default void onUnreadCountChanged(int count) {
        onCodeOne(count);
    }

    default void onSeeMeCountChanged(int count) {
        onCodeThree(count);
    }

    default void onSystemCountChanged(int count) {
        onCodeFive(count);
    }

    default void onContactCountChanged(int count) {
        onCodeTwo(count);
    }

    default void onRecentContactCardChanged(int code) {
        onCode(code);
    }
}
