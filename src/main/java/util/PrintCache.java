package util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.text.StaticLayout;
import android.text.TextPaint;

import image.ImageSource;
import printer.thread.PrinterManager;
import printer.thread.ServiceDefaults;

/**
 * The printer model, the way out to the printer, and the text drawing of the print thread.
 */
public final class PrintCache {
    private static String printerModel;

    /**
     * @return the device's model, read once
     */
    public static synchronized String getPrinterModel() {
        if (printerModel == null) {
            // Read once and kept. A null model becomes the empty string, so callers never get
            // null.
            printerModel = Build.MODEL == null ? "" : Build.MODEL;
        }
        return printerModel;
    }

    public static void sendBytes(byte[] data) {
        PrinterManager.sendData(data);
    }

    /**
     * Sets the shared text paint to the current text size.
     */
    public static void prepare() {
        ServiceDefaults settings = ServiceDefaults.getInstance();
        settings.textPaint.setTextSize(settings.textSize);
    }

    /**
     * Draws the text with the current paint, size, alignment and line spacing, black on white, or
     * white on black when antiWhite is set.
     *
     * @param width the width in dots; 0 means the paper width
     */
    public static Bitmap textToBitmap(int width, String text, boolean antiWhite) {
        ServiceDefaults settings = ServiceDefaults.getInstance();
        // Sets the current text size on the shared paint before the layout measures with it.
        prepare();
        TextPaint paint = settings.textPaint;
        // The shared paint keeps this colour after the call.
        paint.setColor(antiWhite ? Color.WHITE : Color.BLACK);
        // Zero or negative widths fall back to the paper width.
        int layoutWidth = width > 0 ? width : ServiceDefaults.paperWidth;
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, layoutWidth)
                .setAlignment(settings.alignment)
                .setLineSpacing(0.0f, settings.lineSpacing)
                .build();
        // At least one row, since createBitmap throws on a zero height.
        Bitmap bitmap = Bitmap.createBitmap(layoutWidth, Math.max(1, layout.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The background is filled before the layout draws over it.
        canvas.drawColor(antiWhite ? Color.BLACK : Color.WHITE);
        layout.draw(canvas);
        return bitmap;
    }

    /**
     * @return the image that the source gives for the text; width 0 means the paper width
     */
    public static Bitmap fetch(int width, String text, ImageSource source) {
        // Zero or negative widths become the paper width, as in textToBitmap.
        return source.fetch(text, width > 0 ? width : ServiceDefaults.paperWidth);
    }
}
