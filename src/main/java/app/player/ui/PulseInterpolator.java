/*
 * Maps progress through sin(pi*input): 0 gives 0, 0.5 gives 1 and 1 gives about 0, so the animated
 * value rises and returns.
 */
package app.player.ui;

import android.view.animation.Interpolator;

/**
 * A heartbeat: the value swells to 1 and falls back to 0 over each run, a sine half-wave.
 */
public class PulseInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) Math.sin(Math.PI * input);
    }
}
