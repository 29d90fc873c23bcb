package util;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Conversions of images into the printer's one-bit raster.
 */
public final class ImageUtils {

    /**
     * @return the grey level of the pixel, 0 black to 255 white, its transparency laid over white
     */
    private static int grey(int pixel) {
        int alpha = Color.alpha(pixel);
        // Integer weights that sum to 1000. For example, pure red gives 255 * 299 / 1000 = 76.
        int level = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        // Blends toward white by alpha: fully transparent gives 255, and black at alpha 128 gives
        // 255 * 127 / 255 = 127.
        return (level * alpha + 255 * (255 - alpha)) / 255;
    }

    /**
     * @return a copy in pure black and white: grey levels under 128 become black
     */
    public static Bitmap toMonochrome(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            // The cut is fixed at 128 here, while toRasterData takes its threshold from the
            // caller.
            pixels[i] = grey(pixels[i]) < 128 ? Color.BLACK : Color.WHITE;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Packs the image row by row, eight dots a byte, the leftmost dot in the high bit; a row whose
     * width is not a multiple of 8 is padded with white dots.
     *
     * @param threshold grey levels below it print as dots
     */
    public static byte[] toRasterData(Bitmap bitmap, int threshold) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Rounds up, so a 10-dot row needs 2 bytes and its last 6 bits stay white.
        int bytesPerRow = (width + 7) / 8;
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] data = new byte[bytesPerRow * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (grey(pixels[y * width + x]) < threshold) {
                    // For example, x = 9 lands in byte 1 as 0x80 >> 1 = 0x40.
                    data[y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }
}
