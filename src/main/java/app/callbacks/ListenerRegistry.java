/*
 * Keeps process-wide static lists of listeners for five callback kinds, and lets callers add,
 * remove and read them. The add methods skip a listener that is already present, so each list
 * holds one entry per listener. The remove methods drop the first match and do nothing when the
 * listener is absent. Notify methods exist for three of the kinds, and they call listeners in
 * registration order on the caller's thread. The lists are public, and the getters hand out the
 * same list objects, so changes made through them bypass the duplicate check.
 */
package app.callbacks;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry {

    public static List<StringEventListener> stringEventListeners = new ArrayList<>();

    public static List<IntEventListener> intEventListeners = new ArrayList<>();

    public static List<TextListener> textListeners = new ArrayList<>();

    public static List<TextIntListener> textIntListeners = new ArrayList<>();

    public static List<TextUpdateListener> textUpdateListeners = new ArrayList<>();

    /**
     * Broadcasts one string to every registered StringEventListener; dispatchPaySuccess and every
     * other caller share this one channel.
     */
    public static void notifyStringEvent(String first) {
        // Iterates a copy: a listener may add or remove one inside its callback (the club popup
        // dismisses itself on "CLUBMEMBER").
        for (StringEventListener stringEventListener : new ArrayList<>(stringEventListeners)) {
            stringEventListener.onStringEvent(first);
        }
    }

    // A finished purchase is announced as a string event named after the product type
    public static void dispatchPaySuccess(String productType) {
        notifyStringEvent(productType);
    }

    /**
     * register and unregister are aliases for addStringEventListener and
     * removeStringEventListener, so the duplicate check applies here too.
     */
    public static void register(StringEventListener listener) {
        addStringEventListener(listener);
    }

    public static void unregister(StringEventListener listener) {
        removeStringEventListener(listener);
    }

    /**
     * Walks the live list, so an IntEventListener must not add or remove IntEventListeners from
     * inside onIntEvent; the ArrayList iterator would throw ConcurrentModificationException.
     */
    public static void notifyIntEvent(int size) {
        for (IntEventListener intEventListener : intEventListeners) {
            intEventListener.onIntEvent(size);
        }
    }

    /**
     * Iterates the live list the same way as notifyIntEvent, so a listener must not change
     * textUpdateListeners while it is being called.
     */
    public static void notifyTextUpdate(String text) {
        for (TextUpdateListener textUpdateListener : textUpdateListeners) {
            textUpdateListener.onTextUpdate(text);
        }
    }

    /**
     * The getters return the backing lists themselves, not copies, so edits made through them
     * change which listeners later notifications reach.
     */
    public static List<TextIntListener> getTextIntListeners() {
        return textIntListeners;
    }

    public static List<TextListener> getTextListeners() {
        return textListeners;
    }

    public static List<StringEventListener> getStringEventListeners() {
        return stringEventListeners;
    }

    public static List<TextUpdateListener> getTextUpdateListeners() {
        return textUpdateListeners;
    }

    /**
     * contains compares with equals, so two distinct instances that compare equal count as one and
     * only the first is kept.
     */
    public static void addTextIntListener(TextIntListener listener) {
        if (!textIntListeners.contains(listener)) {
            textIntListeners.add(listener);
        }
    }

    public static void addTextListener(TextListener listener) {
        if (!textListeners.contains(listener)) {
            textListeners.add(listener);
        }
    }

    public static void addStringEventListener(StringEventListener listener) {
        if (!stringEventListeners.contains(listener)) {
            stringEventListeners.add(listener);
        }
    }

    public static void addIntEventListener(IntEventListener listener) {
        if (!intEventListeners.contains(listener)) {
            intEventListeners.add(listener);
        }
    }

    public static void addTextUpdateListener(TextUpdateListener listener) {
        if (!textUpdateListeners.contains(listener)) {
            textUpdateListeners.add(listener);
        }
    }

    public static void removeTextIntListener(TextIntListener textIntListener) {
        textIntListeners.remove(textIntListener);
    }

    public static void removeTextListener(TextListener textListener) {
        textListeners.remove(textListener);
    }

    public static void removeStringEventListener(StringEventListener stringEventListener) {
        stringEventListeners.remove(stringEventListener);
    }

    public static void removeIntEventListener(IntEventListener intEventListener) {
        intEventListeners.remove(intEventListener);
    }

    public static void removeTextUpdateListener(TextUpdateListener listener) {
        textUpdateListeners.remove(listener);
    }
}
