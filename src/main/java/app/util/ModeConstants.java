/*
 * Holds two int constants, MODE_ONE and MODE_TWO, valued 1 and 2.
 */
package app.util;

public class ModeConstants {
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
}
