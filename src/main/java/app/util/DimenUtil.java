package app.util;

/**
 * Another name of DensityUtils2; the conversions are inherited from it.
 */
public class DimenUtil extends DensityUtils2 {
}
