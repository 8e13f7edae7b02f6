/*
 * Right-pads text with '0' characters up to targetLength, e.g. "12" with 4 gives "1200". Input
 * already that long is returned unchanged.
 */
package app.util;

public class ZeroPadUtil {
    public static String padWithZeros(String text, int targetLength) {
        StringBuffer buffer = new StringBuffer(text);
        if (buffer.length() >= targetLength) {
            return buffer.toString();
        }
        while (buffer.length() < targetLength) {
            buffer.append("0"); // append zeros to the end
        }
        return buffer.toString();
    }
}
