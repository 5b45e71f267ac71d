/*
 * Blurs a bitmap by shrinking each side to an eighth and averaging every pixel with its neighbours
 * up to two pixels away, returning the small ARGB_8888 result.
 */
package cat.house.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a picture for a backdrop: scales it down and box-blurs the small copy (shown scaled up again).
 */
public class BlurBitmap {

    private static final int SCALE = 8;
    private static final int RADIUS = 2;

    /**
     * Null in (a failed download) gives null out.
     */
    public static Bitmap blur(Context context, Bitmap image) {
        if (image == null) {
            return null;
        }
        // Example: an 800×600 image becomes 100×75, and a side shorter than 8 still keeps one
        // pixel.
        int w = Math.max(1, image.getWidth() / SCALE);
        int h = Math.max(1, image.getHeight() / SCALE);
        int[] src = new int[w * h];
        Bitmap.createScaledBitmap(image, w, h, true).getPixels(src, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so a corner pixel averages 9 pixels and an
                // inner one 25.
                for (int yy = Math.max(0, y - RADIUS); yy <= Math.min(h - 1, y + RADIUS); yy++) {
                    for (int xx = Math.max(0, x - RADIUS); xx <= Math.min(w - 1, x + RADIUS); xx++) {
                        int p = src[yy * w + xx];
                        // The unsigned shift keeps alpha in 0–255 for the average.
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        n++;
                    }
                }
                // Each channel is averaged on its own and packed back into one ARGB int.
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
