package printer.thread;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;

import common.Logger;
import model.PrintResult;
import util.ByteArrayUtils;
import util.ThreadManager;

/**
 * The text and image settings of the print thread, and its way out to the printer.
 */
public final class ServiceDefaults {
    /**
     * Created when the class loads, so there is one instance.
     */
    private static final ServiceDefaults instance = new ServiceDefaults();
    /**
     * The index is the ESC/POS type number, in the order of BarCodeEncoder.PATTERNS and
     * BarcodeType.
     */
    private static final BarcodeFormat[] BARCODE_FORMATS = {
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.CODE_39, BarcodeFormat.ITF, BarcodeFormat.CODABAR, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128};

    /**
     * The width in dots that text is laid out in; 0 means the paper width.
     */
    public static int textWidth = 0;
    /**
     * The printable width in dots: 576 for 80 mm paper, 384 for 58 mm.
     */
    public static int paperWidth = 576;
    /**
     * Conversions that are queued instead of sent.
     */
    public static final LinkedBlockingQueue<PrintResult> printQueue = new LinkedBlockingQueue<>();

    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    public Typeface typeface = Typeface.DEFAULT;
    public TextPaint textPaint = new TextPaint();
    public int fontStyle = Typeface.NORMAL;
    public float textSize = 24.0f;
    public float lineSpacing = 1.0f;

    public static ServiceDefaults getInstance() {
        return instance;
    }

    /**
     * Selects the printer's character code table, ESC t n.
     */
    public void setCodePage(int page) {
        // The page is cast to a byte and queued for the printer. The paint settings below only
        // change how text is drawn here.
        sendBytes(new byte[]{27, 116, (byte) page});
    }

    public void setBoldOn() {
        // Affects bitmaps drawn from now on; the printer gets no command.
        textPaint.setFakeBoldText(true);
    }

    public void setBoldOff() {
        textPaint.setFakeBoldText(false);
    }

    /**
     * @param spacing multiple of the line height; non-positive values fall back to 1.0
     */
    public void setLineSpacing(float spacing) {
        // Zero, negative values and NaN all give 1.0.
        lineSpacing = spacing > 0.0f ? spacing : 1.0f;
    }

    /**
     * @param underline 0 turns underlining off, any other value on
     */
    public void setUnderline(int underline) {
        textPaint.setUnderlineText(underline != 0);
    }

    /**
     * Draws the columns side by side, each in its share of the text width (its width over the sum
     * of the widths), with its alignment (0 left, 1 centre, 2 right) and text size.
     */
    public Bitmap printColumnsText(String[] texts, int[] widths, int[] aligns, int[] sizes) {
        int total = textWidth > 0 ? textWidth : paperWidth;
        int sum = 0;
        for (int width : widths) {
            sum += width;
        }
        StaticLayout[] layouts = new StaticLayout[texts.length];
        // Starts at 1 so the bitmap never has zero height, which createBitmap rejects. Widths,
        // aligns and sizes must be at least texts.length long.
        int height = 1;
        for (int i = 0; i < texts.length; i++) {
            // A copy, so a column's size does not change the shared textPaint.
            TextPaint paint = new TextPaint(textPaint);
            paint.setColor(Color.BLACK);
            paint.setTextSize(sizes[i] > 0 ? sizes[i] : textSize);
            Layout.Alignment align = aligns[i] == 1 ? Layout.Alignment.ALIGN_CENTER
                    : aligns[i] == 2 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
            // For example, 576 dots with widths {3, 1} gives 432 and 144. With {5, 2} it gives 411
            // and 164, and the one dot left over stays blank. A sum of 0 splits the width evenly.
            int width = Math.max(1, sum > 0 ? total * widths[i] / sum : total / texts.length);
            String text = texts[i] == null ? "" : texts[i];
            layouts[i] = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(align).build();
            height = Math.max(height, layouts[i].getHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(total, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // ARGB_8888 starts transparent, so the background is painted white.
        canvas.drawColor(Color.WHITE);
        for (StaticLayout layout : layouts) {
            layout.draw(canvas);
            // Each column starts where the previous one ends, left to right.
            canvas.translate(layout.getWidth(), 0);
        }
        return bitmap;
    }

    /**
     * Draws the content as a barcode of the ESC/POS system numbered type (0 UPC-A ... 8 CODE128),
     * the paper width wide.
     */
    public Bitmap toBarcode(int type, String text) throws WriterException {
        // The height is fixed at 100. A type outside 0 to 8 throws ArrayIndexOutOfBoundsException.
        return toBitmap(new MultiFormatWriter().encode(text, BARCODE_FORMATS[type], paperWidth, 100));
    }

    /**
     * Draws the content as a QR code, size dots square, or half the paper width when size is not positive.
     */
    public Bitmap toQrCode(int size, String text) throws WriterException {
        // For example, with 576-dot paper and size 0 the code is 288 dots square.
        int side = size > 0 ? size : paperWidth / 2;
        return toBitmap(new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, side, side));
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // One pixel for each matrix cell.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /**
     * @return the text in UTF-8
     */
    public byte[] textToBytes(String text) {
        // Always UTF-8, whatever page setCodePage selected.
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Hands the bytes to the printer, see {@link PrinterManager#sendData(byte[])}.
     */
    public static void sendBytes(byte[] data) {
        PrinterManager.sendData(data);
    }

    /**
     * Sends prefix and data together on a thread of their own, then runs the callback.
     */
    public static void sendBytesAsync(byte[] prefix, byte[] data, Runnable callback) {
        ThreadManager.getInstance().startThread(() -> {
            // Null data sends the prefix alone. On its own thread, this send may come before or
            // after sends made meanwhile.
            sendBytes(ByteArrayUtils.concat(prefix, data == null ? new byte[0] : data));
            // Runs once the bytes are queued, not once they are printed.
            callback.run();
        }, "SendBytesAsync");
    }

    /**
     * @return the image held in the Base64 text, or null when it holds none
     */
    public static Bitmap decodeBitmap(String encoded) {
        // Text that is not Base64 throws IllegalArgumentException. Bytes that are not an image
        // make decodeByteArray return null.
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        Logger.debug("ServiceDefaults", "decodeBitmap " + bytes.length);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
