package util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Brings images into the form that the raster conversions read.
 */
public final class BitmapUtils {

    /**
     * @return an opaque ARGB_8888 copy, transparent parts laid over white
     */
    public static Bitmap normalize(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // White goes down first so transparent parts come out white in the copy.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        return result;
    }

    /**
     * @return the drawn text in ARGB_8888, the config that the raster packing reads
     */
    public static Bitmap postProcess(Bitmap bitmap) {
        // Returns the bitmap itself when it is already ARGB_8888, otherwise an immutable copy.
        return bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
