/*
 * Builds QR-code bitmaps with ZXing's QRCodeWriter. Optional hints for charset, error correction
 * and margin are set, the module matrix is painted into an ARGB pixel array, and an optional logo
 * is scaled and drawn over the centre. The alias createQrCodeBitmap delegates unchanged.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * QR-code bitmaps (ZXing), optionally with a logo in the centre.
 */
public class QrCodeUtils {

    /**
     * The code of content at width x height in the two colours; charset, error correction ("L" to
     * "H") and margin are ZXing's hints. A logo is drawn centred at logoRatio of the width. null
     * when the content cannot be encoded.
     */
    public static Bitmap createQrCode(String content, int width, int height, String charset, String errorCorrection,
                                      String margin, int colorBlack, int colorWhite, Bitmap logo, float logoRatio) {
        // Empty content or a non-positive size gives null before any encoding is done.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        if (!TextUtils.isEmpty(charset)) {
            hints.put(EncodeHintType.CHARACTER_SET, charset);
        }
        if (!TextUtils.isEmpty(errorCorrection)) {
            // Enum valueOf: only "L", "M", "Q" or "H", in upper case, are accepted; any other
            // string throws IllegalArgumentException. A higher level lets the code still scan with
            // the centre covered by a logo.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.valueOf(errorCorrection));
        }
        if (!TextUtils.isEmpty(margin)) {
            hints.put(EncodeHintType.MARGIN, margin);
        }
        BitMatrix matrix;
        try {
            // The returned matrix is scaled up to width x height, so it can be read pixel by pixel
            // below.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major order: pixel (x, y) sits at index y * width + x, the layout setPixels
                // expects with stride width.
                pixels[y * width + x] = matrix.get(x, y) ? colorBlack : colorWhite;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            float logoWidth = width * logoRatio;
            // Keeps the logo's own aspect ratio. Example: width 300, logoRatio 0.2 and a 100 x 50
            // logo give 60 x 30, placed at left 120 and top 135.
            float logoHeight = logoWidth * logo.getHeight() / logo.getWidth();
            float left = (width - logoWidth) / 2;
            float top = (height - logoHeight) / 2;
            // A null source rect draws the whole logo scaled into the target rect on top of the
            // code.
            new Canvas(bitmap).drawBitmap(logo, null, new RectF(left, top, left + logoWidth, top + logoHeight), null);
        }
        return bitmap;
    }

    public static Bitmap createQrCodeBitmap(String content, int width, int height, String charset, String errorCorrection,
                                            String margin, int colorBlack, int colorWhite, Bitmap logo, float logoRatio) {
        return createQrCode(content, width, height, charset, errorCorrection, margin, colorBlack, colorWhite, logo, logoRatio);
    }
}
