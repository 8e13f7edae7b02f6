/*
 * Plain mutable values that ExplosionSite reads on every explode and on every frame, so changes
 * take effect on later bursts and frames. gridStep must be positive, or the sampling loop never
 * advances.
 */
package effects.particle.config;

/**
 * How a view bursts into particles: the grid step the view is sampled at (px), the particle
 * radius (px), how far particles fly (times the view size), the pull down (times the view
 * height) and the burst length (ms).
 */
public class ParticleConfig {
    public int gridStep = 8;
    public float radius = 4f;
    public float spread = 1.5f;
    public float gravity = 1f;
    public long duration = 1000L;
}
