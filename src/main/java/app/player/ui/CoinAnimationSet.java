/*
 * An AnimationSet carrying a cancelled flag that callers set and read; the set itself never
 * consults it.
 */
package app.player.ui;

import android.view.animation.AnimationSet;

/**
 * The coin-fly animation: an AnimationSet that remembers whether it was cancelled.
 */
public class CoinAnimationSet extends AnimationSet {
    private boolean cancelled;

    public CoinAnimationSet(boolean shareInterpolator) {
        super(shareInterpolator);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
