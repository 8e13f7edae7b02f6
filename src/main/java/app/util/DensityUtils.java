package app.util;

/**
 * The older name of DensityUtils2; the conversions are inherited from it.
 */
public class DensityUtils extends DensityUtils2 {
}
