/*
 * Bitmap helpers for decoding, scaling, saving as JPEG and a box blur. The blur copies the source
 * pixels into an int array and averages each row into a scratch array. It then averages each
 * column of that scratch array back into the first array and builds a new ARGB_8888 bitmap from
 * it, so the source bitmap is left as it was.
 */
package com.dalneno.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtil {

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The true flag asks for filtering while scaling; resize makes the same call.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        return scaleBitmap(bitmap, width, height);
    }

    /**
     * Writes the bitmap as JPEG, creating the parent directory first.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90; a failure to write is printed rather than thrown, and the
            // finally block closes the stream either way.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtil.close(out);
        }
    }

    /**
     * Box blur of the given radius in px, one horizontal and one vertical pass.
     */
    public static Bitmap applyEffect(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Horizontal pass: h rows of w pixels, pixel step 1, rows w apart, written into tmp.
        blur(pixels, tmp, w, h, 1, w, radius);
        // Vertical pass reads tmp: w columns of h pixels, pixel step w, columns 1 apart, with
        // results landing back in pixels.
        blur(tmp, pixels, h, w, w, 1, radius);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    // Averages each line (length len, pixel step, next line at lineStep) over [i - r, i + r].
    private static void blur(int[] in, int[] out, int len, int lines, int step, int lineStep, int r) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at each end of the line, so n counts only pixels that
                // exist: with r = 2, pixel 0 averages pixels 0 to 2, giving n = 3.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++, n++) {
                    int c = in[base + k * step];
                    // The unsigned shift keeps alpha in 0 to 255 even though opaque pixels are
                    // negative ints.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                // Each channel sum is divided by n with integer division, so averages round down.
                out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
