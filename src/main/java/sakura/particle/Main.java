/*
 * Holds ExplosionSite, an overlay view that turns another view into a particle burst. explode adds
 * the overlay to the target's root view once, samples the target's pixels into particles, hides
 * the target and starts one animator per burst. onDraw then places every particle from its start
 * point, its velocity and the animator's value, and each burst removes itself when its animator
 * ends. Several bursts can run at the same time.
 */
package sakura.particle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import effects.particle.config.ParticleConfig;

/**
 * Particle effects.
 */
public class Main {

    /**
     * A transparent overlay on the window of the view it bursts: explode(view) hides the view and
     * throws its pixels outwards as fading particles.
     */
    public static class ExplosionSite extends View {
        private final ParticleConfig config;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Random random = new Random();
        /**
         * Bursts still running; each one is removed in its own end listener.
         */
        private final List<Burst> bursts = new ArrayList<>();

        /** Each particle's {x0, y0, vx, vy} and colour, and the animator that runs the burst. */
        private static class Burst {
            float[][] particles;
            int[] colors;
            ValueAnimator animator;
            /**
             * The exploded view's height, which scales how far its particles fall.
             */
            int height;
        }

        public ExplosionSite(Context context, ParticleConfig config) {
            super(context);
            this.config = config;
        }

        public void explode(View view) {
            int w = view.getWidth(), h = view.getHeight();
            // A view with no size has nothing to sample and would give an empty bitmap.
            if (w == 0 || h == 0 || !(view.getRootView() instanceof ViewGroup)) {
                return;
            }
            // The overlay is added once and reused for later bursts in the same window.
            if (getParent() == null) {
                ((ViewGroup) view.getRootView()).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // The view is copied before it is hidden, so the snapshot shows what was on screen.
            view.draw(new Canvas(bitmap));
            int[] at = new int[2], self = new int[2];
            // Window positions of the view and the overlay turn pixel coordinates inside the view
            // into overlay coordinates.
            view.getLocationInWindow(at);
            getLocationInWindow(self);
            List<float[]> particles = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            // Samples cell centres: a step of 8 on a 100 × 40 view takes x = 4 … 92 and y = 4 …
            // 36, at most 12 × 5 = 60 particles.
            for (int x = config.gridStep / 2; x < w; x += config.gridStep) {
                for (int y = config.gridStep / 2; y < h; y += config.gridStep) {
                    int color = bitmap.getPixel(x, y);
                    // Fully transparent pixels make no particle, so only the visible shape flies
                    // apart.
                    if (Color.alpha(color) == 0) continue;
                    double angle = random.nextDouble() * 2 * Math.PI;
                    // The speed is the distance covered over the whole burst, up to spread × the
                    // larger side: 1.5 × 100 = 150 px.
                    float speed = random.nextFloat() * config.spread * Math.max(w, h);
                    particles.add(new float[]{at[0] - self[0] + x, at[1] - self[1] + y,
                            (float) Math.cos(angle) * speed, (float) Math.sin(angle) * speed});
                    colors.add(color);
                }
            }
            // The snapshot is no longer needed once the colours are copied out.
            bitmap.recycle();
            // INVISIBLE rather than GONE keeps the view's space in its layout.
            view.setVisibility(View.INVISIBLE);
            final Burst burst = new Burst();
            burst.particles = particles.toArray(new float[0][]);
            burst.height = h;
            burst.colors = new int[colors.size()];
            for (int i = 0; i < burst.colors.length; i++) burst.colors[i] = colors.get(i);
            burst.animator = ValueAnimator.ofFloat(0f, 1f).setDuration(config.duration);
            burst.animator.addUpdateListener(a -> invalidate());
            burst.animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator a) {
                    // The last invalidate clears the final frame from the overlay.
                    bursts.remove(burst);
                    invalidate();
                }
            });
            bursts.add(burst);
            burst.animator.start();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (Burst burst : bursts) {
                // The animator's value, from 0 to 1, is both the time in the motion formula and
                // the fade.
                float t = (float) burst.animator.getAnimatedValue();
                for (int i = 0; i < burst.particles.length; i++) {
                    float[] p = burst.particles[i];
                    paint.setColor(burst.colors[i]);
                    // Keeps the pixel's own alpha and scales it down to 0 as the burst ends.
                    paint.setAlpha((int) (Color.alpha(burst.colors[i]) * (1f - t)));
                    // Quadratic fall: with gravity 1 and a height of 40, particles sink 40 × 1 / 4
                    // = 10 px by the end.
                    float fall = config.gravity * burst.height * t * t / 4;
                    // The radius shrinks to half by the end.
                    canvas.drawCircle(p[0] + p[2] * t, p[1] + p[3] * t + fall, config.radius * (1f - t / 2), paint);
                }
            }
        }
    }
}
