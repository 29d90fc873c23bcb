/*
 * Drains a shared queue of print commands and turns each into printer bytes. A no-argument
 * instance runs a polling loop that peeks the head of PrinterUtils.commandQueue and passes it to
 * processPrintTask. That method either updates shared text settings held by the ServiceDefaults
 * singleton and its static fields, or renders content to a bitmap, packs it into a GS v 0 raster
 * command with one of the static converters, and hands the bytes to ServiceDefaults.sendBytes. The
 * busy flag keeps one command in flight; processPrintTask removes the command and clears the flag
 * when it finishes. An instance built with a ThreadHandle and a PrinterConnection instead hands a
 * TaskRunnable to that connection, used as an Executor.
 */
package printer.thread;

import task.TaskRunnable;

import callback.PrintCallbackTwo;

import zendetra.PrinterConnection;

import util.ByteArrayUtils;
import support.ImageSourceRegistry;
import util.PrintCache;
import support.PrintCallback;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.TextPaint;

import java.util.concurrent.Executor;

import app.printer.PrinterUtils;

import model.PrintCommand;
import model.PrintResult;

import util.BitmapUtils;
import util.ImageUtils;
import common.Logger;

import runner.ThreadHandle;

import common.MathUtils;

public final class PrinterThread implements Runnable {

    /**
     * Picks the branch taken in run: 0 for the queue-polling instance from the no-argument
     * constructor, 1 for the instance built with a ThreadHandle and a PrinterConnection.
     */
    public final int mode;
    /**
     * In mode 0, the byte array built for the command being processed, and the value
     * processPrintTask returns. In mode 1 it holds the ThreadHandle passed to the constructor.
     */
    public Object payload;
    /**
     * In mode 0, the last bitmap produced on the way to the payload: it is overwritten at each
     * stage, so after an image command it holds the monochrome bitmap. In mode 1 it holds the
     * PrinterConnection, which run casts to Executor.
     */
    public Object attachment;
    /**
     * Set by run just before processPrintTask and cleared at the end of processPrintTask. While it
     * is true the polling loop takes no new command.
     */
    public boolean busy;

    /**
     * Mode 0 instance with an empty payload, ready to be run as the queue consumer.
     */
    public PrinterThread() {
        this.mode = 0;
        this.payload = new byte[0];
        this.busy = false;
    }

    /**
     * Handles a single command chosen by its type, then always removes it from the queue. The
     * result is the payload built for it. That is an empty array for setting-only commands, for
     * unknown types, for the async types 80 to 82, and for any command whose step threw before
     * payload was reassigned.
     */
    public byte[] processPrintTask(PrintCommand printCommand) {
        try {
            // Cleared first, so a command that builds no bytes, or fails early, does not return or
            // resend the previous command's payload.
            this.payload = new byte[0];
            if (PrinterUtils.density == 1) {
                Logger.debug("IminPrintUtils_PrinterThread", "position:111   " + printCommand.toString());
            }
            switch (printCommand.type) {
                case 1:
                    Logger.info("IminPrintUtilsTH", "getClearPrint  ");
                    // The two bytes are ESC @, the ESC/POS initialize command, sent on their own.
                    this.payload = new byte[]{27, 64};
                    ServiceDefaults.sendBytes((byte[]) this.payload);
                    break;
                case 3:
                    this.payload = printCommand.data;
                    ServiceDefaults.sendBytes((byte[]) this.payload);
                    break;
                case 4:
                    // Alignment values other than 0, 1 and 2 leave the stored alignment as it was.
                    ServiceDefaults alignSettings = ServiceDefaults.getInstance();
                    int alignment = printCommand.alignment;
                    Logger.debug("test_1_22", "setAlignment   " + alignment);
                    if (alignment == 0) {
                        alignSettings.alignment = Layout.Alignment.ALIGN_NORMAL;
                    } else if (alignment == 1) {
                        alignSettings.alignment = Layout.Alignment.ALIGN_CENTER;
                    } else if (alignment == 2) {
                        alignSettings.alignment = Layout.Alignment.ALIGN_OPPOSITE;
                    }
                    break;
                case 5:
                    ServiceDefaults.getInstance().setCodePage(printCommand.intValue);
                    break;
                case 6:
                    // The typeface is stored and applied to the shared TextPaint, which is created
                    // lazily here if needed. Calling this after a style command (type 7) puts the
                    // plain typeface back on the paint, although the stored fontStyle is kept.
                    ServiceDefaults typefaceSettings = ServiceDefaults.getInstance();
                    Typeface typeface = printCommand.typeface;
                    if (typeface == null) {
                        typeface = Typeface.DEFAULT;
                    }
                    typefaceSettings.typeface = typeface;
                    if (typefaceSettings.textPaint == null) {
                        typefaceSettings.textPaint = new TextPaint();
                    }
                    typefaceSettings.textPaint.setTypeface(typefaceSettings.typeface);
                    break;
                case 7:
                    // Builds the paint typeface from the stored typeface plus this style, so it
                    // depends on a typeface command (type 6) having run first to get anything
                    // other than what ServiceDefaults already holds.
                    ServiceDefaults styleSettings = ServiceDefaults.getInstance();
                    styleSettings.fontStyle = printCommand.intValue;
                    if (styleSettings.textPaint == null) {
                        styleSettings.textPaint = new TextPaint();
                    }
                    styleSettings.textPaint.setTypeface(Typeface.create(styleSettings.typeface, styleSettings.fontStyle));
                    break;
                case 8:
                    ServiceDefaults sizeSettings = ServiceDefaults.getInstance();
                    float textSize = printCommand.floatValue;
                    // Non-positive sizes fall back to 1.0
                    sizeSettings.textSize = textSize < 0.0f || textSize == 0.0f ? 1.0f : textSize;
                    break;
                case 9:
                    ServiceDefaults.getInstance().setBoldOn();
                    break;
                case 10:
                    ServiceDefaults.getInstance().setBoldOff();
                    break;
                case 11:
                    ServiceDefaults.getInstance().setLineSpacing(printCommand.floatValue);
                    break;
                case 12:
                    // Static width later passed to the text renderers in types 29, 31 and 32.
                    ServiceDefaults.textWidth = printCommand.intValue;
                    break;
                case 13:
                    // Static width read by every raster converter below. Bitmaps wider than it are
                    // scaled down, and narrower ones keep their width.
                    ServiceDefaults.paperWidth = printCommand.intValue;
                    break;
                case 14:
                    ServiceDefaults.getInstance().setUnderline(printCommand.intValue);
                    break;
                case 15:
                    // If the column renderer returns null, toRasterBytesDense throws a
                    // NullPointerException. The catch below then leaves payload empty and nothing
                    // is sent.
                    Bitmap columnsBitmap = ServiceDefaults.getInstance().printColumnsText(printCommand.columnTexts, printCommand.columnWidths, printCommand.columnAligns, printCommand.columnTextSizes);
                    this.attachment = columnsBitmap;
                    Logger.debug("IminPrintUtils_PrinterThread", new StringBuilder("------> printColumnsText 3      ").append(columnsBitmap == null).toString());
                    this.payload = toRasterBytesDense(columnsBitmap);
                    ServiceDefaults.sendBytes((byte[]) this.payload);
                    break;
                case 16:
                    Bitmap barcode = ServiceDefaults.getInstance().toBarcode(printCommand.intValue, printCommand.text);
                    this.attachment = barcode;
                    this.payload = toRasterBytesDense(barcode);
                    ServiceDefaults.sendBytes((byte[]) this.payload);
                    break;
                case 17:
                    Bitmap qrCode = ServiceDefaults.getInstance().toQrCode(printCommand.intValue, printCommand.text);
                    this.attachment = qrCode;
                    this.payload = toRasterBytesDense(qrCode);
                    ServiceDefaults.sendBytes((byte[]) this.payload);
                    break;
                case 18:
                    this.payload = ServiceDefaults.getInstance().textToBytes(printCommand.firstText);
                    ServiceDefaults.sendBytes((byte[]) this.payload);
                    break;
                // Image path: normalize, convert to monochrome, then pack with toRasterBytes.
                // Types 27/28 skip the normalize step, and type 36 repeats this path.
                case 21:
                case 23:
                case 254:
                    Bitmap normalized = BitmapUtils.normalize(printCommand.bitmap);
                    this.attachment = normalized;
                    Bitmap monochrome = ImageUtils.toMonochrome(normalized);
                    this.attachment = monochrome;
                    this.payload = toRasterBytes(monochrome);
                    ServiceDefaults.sendBytes((byte[]) this.payload);
                    break;
                case 22:
                case 24:
                    // Each bitmap becomes its own complete raster command, with its own 8-byte
                    // header. These commands are appended to payload, which starts empty, and sent
                    // in a single call. An empty list therefore sends a zero-length array.
                    int index = 0;
                    while (index < printCommand.bitmaps.size()) {
                        byte[] rasterBytes = toRasterBytes(ImageUtils.toMonochrome(BitmapUtils.normalize((Bitmap) printCommand.bitmaps.get(index))));
                        this.payload = ByteArrayUtils.concat((byte[]) this.payload, rasterBytes);
                        index++;
                    }
                    ServiceDefaults.sendBytes((byte[]) this.payload);
                    break;
                case 26:
                    // Uses the threshold packer, with no normalize or monochrome step, so the
                    // choice between dot and blank is made directly on the source pixels.
                    this.payload = toThresholdBytes(printCommand.bitmap);
                    ServiceDefaults.sendBytes((byte[]) this.payload);
                    break;
                case 27:
                case 28:
                    Bitmap source = printCommand.bitmap;
                    this.attachment = source;
                    Bitmap sourceMonochrome = ImageUtils.toMonochrome(source);
                    this.attachment = sourceMonochrome;
                    this.payload = toRasterBytes(sourceMonochrome);
                    ServiceDefaults.sendBytes((byte[]) this.payload);
                    break;
                case 29:
                    String text = printCommand.text;
                    int textWidth = ServiceDefaults.textWidth;
                    Logger.info("IminPrintUtilsTH", "接收到要打印的文字 bitmaps.size()=== 77373r6r6r6  connectType==     " + textWidth + "   0");
                    // Renders text at ServiceDefaults.textWidth. postProcess is skipped on null so
                    // that the null reaches the converter, which throws into the catch and sends
                    // nothing.
                    Bitmap textBitmap = PrintCache.textToBitmap(textWidth, text, printCommand.antiWhite);
                    if (textBitmap != null) {
                        textBitmap = BitmapUtils.postProcess(textBitmap);
                    }
                    this.attachment = textBitmap;
                    this.payload = toRasterBytesDense(textBitmap);
                    ServiceDefaults.sendBytes((byte[]) this.payload);
                    break;
                case 30:
                    String encoded = printCommand.text;
                    // The string is decoded to a bitmap by ServiceDefaults.decodeBitmap and
                    // printed through the dense converter.
                    Bitmap decodeBitmap = ServiceDefaults.decodeBitmap(encoded);
                    this.attachment = decodeBitmap;
                    this.payload = toRasterBytesDense(decodeBitmap);
                    ServiceDefaults.sendBytes((byte[]) this.payload);
                    break;
                case 31:
                    String fetchText = printCommand.text;
                    PrintCache.prepare();
                    // Uses the first entry of ImageSourceRegistry.sources; an empty list throws
                    // IndexOutOfBoundsException, which is caught and leaves payload empty. Type 32
                    // below runs the same steps.
                    Bitmap fetch = PrintCache.fetch(ServiceDefaults.textWidth, fetchText, ImageSourceRegistry.sources.get(0));
                    if (fetch != null) {
                        fetch = BitmapUtils.postProcess(fetch);
                    }
                    this.attachment = fetch;
                    this.payload = toRasterBytesDense(fetch);
                    ServiceDefaults.sendBytes((byte[]) this.payload);
                    break;
                case 32:
                    String fetchText2 = printCommand.text;
                    PrintCache.prepare();
                    Bitmap fetch2 = PrintCache.fetch(ServiceDefaults.textWidth, fetchText2, ImageSourceRegistry.sources.get(0));
                    if (fetch2 != null) {
                        fetch2 = BitmapUtils.postProcess(fetch2);
                    }
                    this.attachment = fetch2;
                    this.payload = toRasterBytesDense(fetch2);
                    ServiceDefaults.sendBytes((byte[]) this.payload);
                    break;
                case 33:
                    Bitmap queuedSource = printCommand.bitmap;
                    this.attachment = queuedSource;
                    Bitmap queuedMonochrome = ImageUtils.toMonochrome(queuedSource);
                    this.attachment = queuedMonochrome;
                    this.payload = toRasterBytesDefault(queuedMonochrome);
                    // Unlike the other image types, nothing is sent here. The bytes are wrapped in
                    // a PrintResult marked success and done, with no error, and offered to
                    // ServiceDefaults.printQueue for another consumer.
                    PrintResult printResult = new PrintResult();
                    printResult.success = true;
                    printResult.done = true;
                    printResult.data = (byte[]) this.payload;
                    printResult.error = null;
                    ServiceDefaults.printQueue.offer(printResult);
                    break;
                case 34:
                    // Types 34 and 35 both normalize the bitmap and then apply the error-diffusion
                    // packer.
                    Bitmap ditherSource = BitmapUtils.normalize(printCommand.bitmap);
                    this.attachment = ditherSource;
                    this.payload = toDitheredRasterBytes(ditherSource);
                    ServiceDefaults.sendBytes((byte[]) this.payload);
                    break;
                case 35:
                    Bitmap ditherSource2 = BitmapUtils.normalize(printCommand.bitmap);
                    this.attachment = ditherSource2;
                    this.payload = toDitheredRasterBytes(ditherSource2);
                    ServiceDefaults.sendBytes((byte[]) this.payload);
                    break;
                case 36:
                    Bitmap rasterSource = BitmapUtils.normalize(printCommand.bitmap);
                    this.attachment = rasterSource;
                    Bitmap rasterMonochrome = ImageUtils.toMonochrome(rasterSource);
                    this.attachment = rasterMonochrome;
                    this.payload = toRasterBytes(rasterMonochrome);
                    ServiceDefaults.sendBytes((byte[]) this.payload);
                    break;
                case 80:
                case 81:
                    // These types pass the command's data to sendBytesAsync along with a
                    // zero-filled array and a callback holding this command. Their completion is
                    // reported through that callback, not through payload.
                    ServiceDefaults.sendBytesAsync(new byte[5], printCommand.data, new PrintCallback(18, printCommand));
                    break;
                case 82:
                    ServiceDefaults.sendBytesAsync(new byte[19], printCommand.data, new PrintCallbackTwo(14, printCommand));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Done after the catch so a command that threw is still removed. Otherwise run would peek
        // the same command again on every pass. Clearing busy here lets run take the next command.
        PrinterUtils.commandQueue.remove(printCommand);
        this.busy = false;
        return (byte[]) this.payload;
    }

    /**
     * Packs a bitmap into a GS v 0 command: an 8-byte header followed by the rows that
     * ImageUtils.toRasterData returns for it with argument 118. It expects a bitmap that is
     * already monochrome. A null bitmap or one of width zero throws, from the width call or the
     * division below.
     */
    public static byte[] toRasterBytes(Bitmap bitmap) {
        int paperWidth = ServiceDefaults.paperWidth;
        StringBuilder message = MathUtils.buildMessage(paperWidth, "------>返回值 getBitmapByte newWidth ", "     ");
        message.append(bitmap.getWidth());
        Logger.debug("IminPrintUtils_PrinterThread", message.toString());
        Logger.debug("IminPrintUtils_PrinterThread", "------>返回值 getBitmapByte newWidth 3 " + paperWidth + "     " + bitmap.getWidth());
        int maxWidth = ServiceDefaults.paperWidth;
        // Rounds the paper width up to whole bytes. For example, a paper width of 380 gives 48
        // bytes and 384 dots, and a bitmap of 800 by 1000 would scale to 384 by 480.
        int widthBytes = (maxWidth + 7) / 8;
        int alignedWidth = widthBytes * 8;
        int scaledHeight = (bitmap.getHeight() * alignedWidth) / bitmap.getWidth();
        // Only wider bitmaps are scaled. The target is the byte-aligned width, which can exceed
        // paperWidth by up to 7 dots. Narrower bitmaps are printed at their own width.
        if (bitmap.getWidth() > maxWidth) {
            bitmap = ImageUtils.scale(bitmap, alignedWidth, scaledHeight);
        }
        // Row length in bytes, rounded up. A width of 10 gives 2 bytes; the 6 unused bits of the
        // last byte are padding.
        int bytesPerRow = bitmap.getWidth() % 8 == 0 ? bitmap.getWidth() / 8 : (bitmap.getWidth() / 8) + 1;
        int rows = bitmap.getHeight();
        byte[] rasterData = ImageUtils.toRasterData(bitmap, 118);
        // GS v 0 raster bit image header
        byte[] command = new byte[rasterData.length + 8];
        command[0] = 29;
        command[1] = 118;
        command[2] = 48;
        command[3] = 0;
        // The header holds width in bytes and height in dots, each as a low byte then a high byte.
        // For 72 bytes and 300 rows that is 72, 0, 44, 1.
        command[4] = (byte) (bytesPerRow % 256);
        command[5] = (byte) (bytesPerRow / 256);
        command[6] = (byte) (rows % 256);
        command[7] = (byte) (rows / 256);
        for (int i = 0; i < rasterData.length; i++) {
            command[i + 8] = rasterData[i];
        }
        return command;
    }

    /**
     * Packs the bitmap without other processing, deciding each dot from the signed ARGB value. For
     * example, opaque black 0xFF000000 is negative and prints. Opaque white is -1 and fully
     * transparent 0 is not negative, so neither prints. Near-white 0xFFFFFFFE still prints. Rows
     * are packed with the most significant bit first.
     */
    public static byte[] toThresholdBytes(Bitmap bitmap) {
        Logger.debug("IminPrintUtils_PrinterThread", "------>返回值 getBitmapByte1 3      " + bitmap.getWidth());
        int maxWidth = ServiceDefaults.paperWidth;
        Bitmap scaled = bitmap;
        // Scaling here uses Bitmap.createScaledBitmap with filtering, to the same byte-aligned
        // width and proportional height as the other converters.
        if (bitmap.getWidth() > maxWidth) {
            int widthBytes = (maxWidth + 7) / 8;
            int alignedWidth = widthBytes * 8;
            int scaledHeight = (bitmap.getHeight() * alignedWidth) / bitmap.getWidth();
            Logger.debug("IminPrintUtils_PrinterThread", MathUtils.buildMessage(maxWidth, "------>返回值 getBitmapByte newWidth 2  ", "     ").append(bitmap.getWidth()).toString());
            scaled = Bitmap.createScaledBitmap(bitmap, alignedWidth, scaledHeight, true);
        }
        int width = scaled.getWidth();
        int height = scaled.getHeight();
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        // bytesPerRow counts a partial last byte. remainder is how many pixels that byte holds,
        // and 0 means it is full.
        int bytesPerRow = width / 8;
        int remainder = width % 8;
        if (remainder > 0) {
            bytesPerRow++;
        }
        // GS v 0 raster bit image header
        byte[] command = new byte[(bytesPerRow * height) + 8];
        command[0] = 29;
        command[1] = 118;
        command[2] = 48;
        command[3] = 0;
        // Casting to byte keeps the low 8 bits, so this matches the modulo-256 form used in the
        // other converters.
        command[4] = (byte) bytesPerRow;
        command[5] = (byte) (bytesPerRow >> 8);
        command[6] = (byte) height;
        command[7] = (byte) (height >> 8);
        int outIndex = 8;
        int pixelIndex = 0;
        for (int row = 0; row < height; row++) {
            // Any pixel other than pure white is printed as a black dot, unless it is mostly transparent
            for (int col = 0; col < bytesPerRow - 1; col++) {
                int pixel1 = pixelIndex + 1;
                // Handles all bytes of the row except the last one. Each iteration consumes
                // exactly 8 pixels, so pixelIndex advances 8 per byte.
                int bits = pixels[pixelIndex] < -1 ? 128 : 0;
                int pixel2 = pixel1 + 1;
                if (pixels[pixel1] < -1) {
                    bits += 64;
                }
                int pixel3 = pixel2 + 1;
                if (pixels[pixel2] < -1) {
                    bits += 32;
                }
                int pixel4 = pixel3 + 1;
                if (pixels[pixel3] < -1) {
                    bits += 16;
                }
                int pixel5 = pixel4 + 1;
                if (pixels[pixel4] < -1) {
                    bits += 8;
                }
                int pixel6 = pixel5 + 1;
                if (pixels[pixel5] < -1) {
                    bits += 4;
                }
                int pixel7 = pixel6 + 1;
                if (pixels[pixel6] < -1) {
                    bits += 2;
                }
                pixelIndex = pixel7 + 1;
                if (pixels[pixel7] < -1) {
                    bits++;
                }
                int nextOutIndex = outIndex + 1;
                command[outIndex] = (byte) bits;
                outIndex = nextOutIndex;
            }
            // The last byte of each row is built separately so a partial byte takes only the
            // pixels that exist. With a width of 10, the first byte takes pixels 0 to 7, and this
            // byte takes pixels 8 and 9 into bits 7 and 6, with the rest zero.
            int lastBits = 0;
            if (remainder == 0) {
                // When the width is a multiple of 8, all 8 remaining pixels fill bits 7 down to 0.
                // This keeps pixelIndex aligned to the start of the next row.
                for (int bit = 8; bit > remainder; bit--) {
                    int nextPixel = pixelIndex + 1;
                    if (pixels[pixelIndex] < -1) {
                        lastBits += 1 << (bit - 1);
                    }
                    pixelIndex = nextPixel;
                }
            } else {
                for (int k = 0; k < remainder; k++) {
                    int nextPixel = pixelIndex + 1;
                    if (pixels[pixelIndex] < -1) {
                        lastBits += 1 << (7 - k);
                    }
                    pixelIndex = nextPixel;
                }
            }
            int nextOutIndex = outIndex + 1;
            command[outIndex] = (byte) lastBits;
            outIndex = nextOutIndex;
        }
        return command;
    }

    /**
     * Produces the same bytes as toRasterBytes, from the same scaling and the same toRasterData
     * argument. It serves the queued-result path (type 33).
     */
    public static byte[] toRasterBytesDefault(Bitmap bitmap) {
        Logger.debug("IminPrintUtils_PrinterThread", "------>返回值 getBitmapByte2 3      " + bitmap.getWidth());
        int maxWidth = ServiceDefaults.paperWidth;
        int widthBytes = (maxWidth + 7) / 8;
        int alignedWidth = widthBytes * 8;
        int scaledHeight = (bitmap.getHeight() * alignedWidth) / bitmap.getWidth();
        if (bitmap.getWidth() > maxWidth) {
            bitmap = ImageUtils.scale(bitmap, alignedWidth, scaledHeight);
        }
        int bytesPerRow = bitmap.getWidth() % 8 == 0 ? bitmap.getWidth() / 8 : (bitmap.getWidth() / 8) + 1;
        int rows = bitmap.getHeight();
        byte[] rasterData = ImageUtils.toRasterData(bitmap, 118);
        byte[] command = new byte[rasterData.length + 8];
        command[0] = 29;
        command[1] = 118;
        command[2] = 48;
        command[3] = 0;
        command[4] = (byte) (bytesPerRow % 256);
        command[5] = (byte) (bytesPerRow / 256);
        command[6] = (byte) (rows % 256);
        command[7] = (byte) (rows / 256);
        for (int i = 0; i < rasterData.length; i++) {
            command[i + 8] = rasterData[i];
        }
        return command;
    }

    /**
     * Scales the bitmap, converts it to monochrome, then draws it with saturation 0 so that red,
     * green and blue are equal. It then dithers the gray levels to pure black and white and packs
     * the result with toRasterData using argument 98.
     */
    public static byte[] toDitheredRasterBytes(Bitmap bitmap) {
        Logger.debug("IminPrintUtils_PrinterThread", "------>返回值 getBitmapByte2 3      " + bitmap.getWidth());
        int maxWidth = ServiceDefaults.paperWidth;
        int widthBytes = (maxWidth + 7) / 8;
        int alignedWidth = widthBytes * 8;
        int scaledHeight = (bitmap.getHeight() * alignedWidth) / bitmap.getWidth();
        Bitmap scaled = bitmap;
        if (bitmap.getWidth() > maxWidth) {
            scaled = ImageUtils.scale(bitmap, alignedWidth, scaledHeight);
        }
        Bitmap monochrome = ImageUtils.toMonochrome(scaled);
        Bitmap grayscale = Bitmap.createBitmap(monochrome.getWidth(), monochrome.getHeight(), monochrome.getConfig());
        Canvas canvas = new Canvas(grayscale);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(monochrome, 0.0f, 0.0f, paint);
        int width = grayscale.getWidth();
        int height = grayscale.getHeight();
        int[] pixels = new int[width * height];
        grayscale.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] levels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = (y * width) + x;
                // The gray level is read from the red channel (bits 16 to 23), in the range 0 to
                // 255. This works because the saturation filter made all three channels equal.
                levels[index] = (pixels[index] & 16711680) >> 16;
            }
        }
        // Floyd-Steinberg error diffusion
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = (y * width) + x;
                int level = levels[index];
                // Levels of 128 and up become white and carry the error level minus 255. Lower
                // levels become black and carry the level itself. For example, 100 turns black and
                // passes 100 on; 200 turns white and passes -55 on.
                if (level >= 128) {
                    pixels[index] = Color.WHITE;
                    level -= 255;
                } else {
                    pixels[index] = Color.BLACK;
                }
                int lastColumn = width - 1;
                // Interior pixels pass the error on with weights 7, 5, 3 and 1 over 16 to the
                // right, below, below-left and below-right. The below-right share uses truncating
                // division, so an error of 100 adds 6 and an error of -55 adds -3. Below-left is
                // skipped in the first column.
                if (x < lastColumn && y < height - 1) {
                    int right = index + 1;
                    levels[right] = MathUtils.scaleAdd(level, 7, 16, levels[right]);
                    int below = (y + 1) * width + x;
                    levels[below] = MathUtils.scaleAdd(level, 5, 16, levels[below]);
                    int belowRight = below + 1;
                    levels[belowRight] = level / 16 + levels[belowRight];
                    if (x > 0) {
                        int belowLeft = below - 1;
                        levels[belowLeft] = MathUtils.scaleAdd(level, 3, 16, levels[belowLeft]);
                    }
                } else if (x == lastColumn && y < height - 1) {
                    int below = (y + 1) * width + x;
                    levels[below] = MathUtils.scaleAdd(level, 5, 16, levels[below]);
                } else if (x < lastColumn && y == height - 1) {
                    int right = index + 1;
                    levels[right] = MathUtils.scaleAdd(level, 7, 16, levels[right]);
                }
            }
        }
        // The dithered pixels are copied into a new bitmap of the same size and config, because
        // toRasterData works on a Bitmap, not on the int array.
        Bitmap dithered = Bitmap.createBitmap(width, height, grayscale.getConfig());
        dithered.setPixels(pixels, 0, width, 0, 0, width, height);
        int bytesPerRow = dithered.getWidth() % 8 == 0 ? dithered.getWidth() / 8 : (dithered.getWidth() / 8) + 1;
        int rows = dithered.getHeight();
        byte[] rasterData = ImageUtils.toRasterData(dithered, 98);
        byte[] command = new byte[rasterData.length + 8];
        command[0] = 29;
        command[1] = 118;
        command[2] = 48;
        command[3] = 0;
        command[4] = (byte) (bytesPerRow % 256);
        command[5] = (byte) (bytesPerRow / 256);
        command[6] = (byte) (rows % 256);
        command[7] = (byte) (rows / 256);
        for (int i = 0; i < rasterData.length; i++) {
            command[i + 8] = rasterData[i];
        }
        return command;
    }

    /**
     * Same scaling and header as toRasterBytes, but 98 is passed to ImageUtils.toRasterData. It is
     * used for rendered content: columns, barcodes, QR codes, text and decoded or fetched images.
     */
    public static byte[] toRasterBytesDense(Bitmap bitmap) {
        Logger.debug("IminPrintUtils_PrinterThread", "------>返回值 getBitmapByte2 3      " + bitmap.getWidth());
        int maxWidth = ServiceDefaults.paperWidth;
        int widthBytes = (maxWidth + 7) / 8;
        int alignedWidth = widthBytes * 8;
        int scaledHeight = (bitmap.getHeight() * alignedWidth) / bitmap.getWidth();
        if (bitmap.getWidth() > maxWidth) {
            bitmap = ImageUtils.scale(bitmap, alignedWidth, scaledHeight);
        }
        int bytesPerRow = bitmap.getWidth() % 8 == 0 ? bitmap.getWidth() / 8 : (bitmap.getWidth() / 8) + 1;
        int rows = bitmap.getHeight();
        byte[] rasterData = ImageUtils.toRasterData(bitmap, 98);
        byte[] command = new byte[rasterData.length + 8];
        command[0] = 29;
        command[1] = 118;
        command[2] = 48;
        command[3] = 0;
        command[4] = (byte) (bytesPerRow % 256);
        command[5] = (byte) (bytesPerRow / 256);
        command[6] = (byte) (rows % 256);
        command[7] = (byte) (rows / 256);
        for (int i = 0; i < rasterData.length; i++) {
            command[i + 8] = rasterData[i];
        }
        return command;
    }

    /**
     * Mode 1 instance: its run hands work to the connection instead of polling the queue. payload
     * holds the ThreadHandle here, not bytes.
     */
    public PrinterThread(ThreadHandle threadHandle, PrinterConnection printerConnection) {
        this.mode = 1;
        this.payload = threadHandle;
        this.busy = false;
        this.attachment = printerConnection;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // A Looper is prepared once for this thread, so code called from the print path
                // that needs a Looper on the current thread can run here. This case leaves its
                // loop once another PrinterThread takes its place in PrinterManager.printerThread.
                Looper.prepare();
                while (PrinterManager.getInstance().printerThread == this) {
                    try {
                        try {
                            if (!this.busy) {
                                // The head is only peeked, not removed. It stays queued until
                                // processPrintTask removes it, so a command added while another is
                                // in flight waits its turn.
                                if (PrinterUtils.commandQueue != null && PrinterUtils.commandQueue.size() > 0) {
                                    PrintCommand printCommand = (PrintCommand) PrinterUtils.commandQueue.peek();
                                    if (printCommand != null) {
                                        // Set before the call so the loop stays idle on this
                                        // command. The call runs on this same thread, so the flag
                                        // also covers any later pass that reads it before
                                        // processPrintTask clears it.
                                        this.busy = true;
                                        processPrintTask(printCommand);
                                    }
                                } else {
                                    // An empty or null queue is polled again after 50 ms. Together
                                    // with the 2 ms and 10 ms pauses this bounds the idle polling
                                    // rate.
                                    SystemClock.sleep(50L);
                                }
                                SystemClock.sleep(2L);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SystemClock.sleep(10L);
                }
                return;
            default:
                ((Executor) this.attachment).execute(new TaskRunnable(26, this));
                return;
        }
    }
}
