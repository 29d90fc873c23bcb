package app.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import printer.thread.PrinterManager;
import stubs.usb.UsbPrinterStandIn;
import usb.UsbPrinter;

/**
 * PrinterUtils as a caller uses it, over USB to the printer stand-in. One
 * PrinterUtils serves the whole class, as in an app, until a test connects again with a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterUtilsTest {
    /**
     * The bytes of sendRawData("1B4A00"), a feed of 0 that printed() uses as an end marker.
     */
    private static final byte[] MARKER = {27, 74, 0};
    /**
     * Static so that one PrinterUtils serves every test; setUp creates it only the first time.
     */
    private static PrinterUtils printer;
    private static List<byte[]> atStart;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        UsbPrinterStandIn.attach(app, true);
        UsbPrinter.getInstance().context = app;
        // First run only: clears what UsbPrinterStandIn got before, then keeps the start-up bytes
        // in atStart.
        if (printer == null) {
            UsbPrinterStandIn.clear();
            printer = new PrinterUtils();
            atStart = printed();
        }
        // Resets the settings a test may change, then drains, so each test starts with an empty
        // capture.
        PrinterUtils.setTextSize(24);
        PrinterUtils.setAlignment(0);
        PrinterUtils.setPageFormat(0);
        printed();
    }

    static void waitFor(BooleanSupplier condition) {
        // Polls every 20 ms for up to 15 s, since the printing runs on other threads.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Sends a marker after what was queued, waits for it, and returns what the printer got before it. */
    private static List<byte[]> printed() {
        // Commands go through a queue, so the marker arrives only after everything sent before it.
        PrinterUtils.sendRawData("1B4A00");
        waitFor(() -> {
            List<byte[]> got = UsbPrinterStandIn.received();
            return !got.isEmpty() && Arrays.equals(MARKER, got.get(got.size() - 1));
        });
        List<byte[]> got = UsbPrinterStandIn.received();
        UsbPrinterStandIn.clear();
        List<byte[]> result = new ArrayList<>();
        // The marker is dropped, and so are empty transfers.
        for (byte[] transfer : got.subList(0, got.size() - 1)) {
            if (transfer.length > 0) {
                result.add(transfer);
            }
        }
        return result;
    }

    private static byte[] one() {
        List<byte[]> got = printed();
        assertEquals(1, got.size());
        return got.get(0);
    }

    private static byte[] bytes(int... values) {
        return PrinterUtils.toBytes(values);
    }

    private static int widthBytes(byte[] raster) {
        // A raster starts with 29, 118, 48, 0, then its width in bytes and its rows, each low byte
        // first.
        assertArrayEquals(bytes(29, 118, 48, 0), Arrays.copyOf(raster, 4));
        // For example, 72, 0 gives 72 bytes, which is 576 dots.
        return (raster[4] & 0xFF) + (raster[5] & 0xFF) * 256;
    }

    private static int rows(byte[] raster) {
        return (raster[6] & 0xFF) + (raster[7] & 0xFF) * 256;
    }

    /** @return the first and last dot column with ink, and the share of dots inked */
    private static double[] ink(byte[] raster) {
        int width = widthBytes(raster);
        int first = Integer.MAX_VALUE, last = -1, dots = 0;
        for (int i = 8; i < raster.length; i++) {
            for (int bit = 0; bit < 8; bit++) {
                if ((raster[i] & (0x80 >> bit)) != 0) {
                    // Payload byte i - 8 sits in column (i - 8) % width of its row, and each byte
                    // covers 8 dots.
                    int x = ((i - 8) % width) * 8 + bit;
                    first = Math.min(first, x);
                    last = Math.max(last, x);
                    dots++;
                }
            }
        }
        // The share is inked dots over all payload dots, padding included.
        return new double[]{first, last, dots / ((raster.length - 8) * 8.0)};
    }

    private static Bitmap image(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // All black so that every dot prints after conversion.
        bitmap.eraseColor(Color.BLACK);
        return bitmap;
    }

    @Test
    public void newPrinterUtilsOpensTheUsbPrinterStartsTheThreadsAndInitialises() {
        assertTrue(UsbPrinter.getInstance().isOpenPrinter);
        PrinterManager pm = PrinterManager.getInstance();
        assertNotNull(pm.printerThread);
        assertNotNull(pm.printThread);
        assertNotNull(pm.statusThread);
        assertNotNull(pm.readThread);
        // The first thing the new printer received is 27, 64.
        assertArrayEquals(bytes(27, 64), atStart.get(0));
    }

    @Test
    public void newPrinterUtilsAgainReplacesThePrinterThreadSoEachCommandPrintsOnce() {
        // After two more constructions, the text and the line feed must still arrive once each.
        new PrinterUtils();
        new PrinterUtils();
        printed();
        PrinterUtils.printText("x");
        PrinterUtils.printLineFeed();
        List<byte[]> got = printed();
        assertEquals(2, got.size());
        assertTrue(widthBytes(got.get(0)) > 0);
        assertArrayEquals(bytes(10), got.get(1));
    }

    @Test
    public void printTextDrawsWithTheTextSettings() {
        PrinterUtils.printText("Hello");
        byte[] small = one();
        // 72 bytes is 576 dots, the width that text takes by default.
        assertEquals(72, widthBytes(small));
        double[] left = ink(small);
        assertTrue(left[2] > 0);
        // Alignment 0 puts the first ink within 20 dots of the left edge.
        assertTrue(left[0] < 20);

        PrinterUtils.setTextSize(48);
        PrinterUtils.setAlignment(2);
        PrinterUtils.printText("Hello");
        byte[] big = one();
        assertTrue(rows(big) > rows(small));
        // Alignment 2 at size 48 puts the last ink past dot 540 of 576.
        assertTrue(ink(big)[1] > 540);
    }

    @Test
    public void textWidthAndLineSpacingShapeTheRaster() {
        PrinterUtils.setTextWidth(200);
        PrinterUtils.printText("a\nb");
        byte[] single = one();
        // A text width of 200 dots gives 200 / 8 = 25 bytes.
        assertEquals(25, widthBytes(single));
        PrinterUtils.setTextLineSpacing(2);
        PrinterUtils.printText("a\nb");
        byte[] doubled = one();
        // Restored before the asserts, so a failure still leaves later tests with the defaults.
        PrinterUtils.setTextLineSpacing(1);
        PrinterUtils.setTextWidth(0);
        assertTrue(rows(doubled) > rows(single));
    }

    @Test
    public void textTypefaceChangesTheGlyphs() {
        PrinterUtils.printText("iiiii");
        double[] sans = ink(one());
        PrinterUtils.setTextTypeface(Typeface.MONOSPACE);
        PrinterUtils.printText("iiiii");
        double[] mono = ink(one());
        PrinterUtils.setTextTypeface(null);
        // Five i's reach further right in monospace, where each takes a full cell.
        assertTrue(mono[1] > sans[1]);
    }

    @Test
    public void printAntiWhiteTextPrintsWhiteOnBlack() {
        PrinterUtils.printAntiWhiteText("Hi");
        // White on black inks most of the raster, over 60% here.
        assertTrue(ink(one())[2] > 0.6);
    }

    @Test
    public void printColumnsTextPrintsEachColumnAtItsWidthAndAlignment() {
        // Tea must start near the left edge and 9.99 must end past dot 540.
        PrinterUtils.printColumnsText(new String[]{"Tea", "9.99"}, new int[]{1, 1}, new int[]{0, 2}, new int[]{24, 24});
        double[] dots = ink(one());
        assertTrue(dots[0] < 20);
        assertTrue(dots[1] > 540);

        // Arrays of different lengths print nothing.
        PrinterUtils.printColumnsText(new String[]{"Tea"}, new int[]{1, 1}, new int[]{0}, new int[]{24});
        assertTrue(printed().isEmpty());
    }

    @Test
    public void printBarCodeSendsTheSettingsAndTheCommand() {
        PrinterUtils.setBarCodeHeight(80);
        PrinterUtils.setBarCodeWidth(3);
        PrinterUtils.setBarCodeContentPrintPos(2);
        PrinterUtils.printBarCode(4, "AB12");
        PrinterUtils.printBarCodeWithAlign("1234567", 3, 1);
        List<byte[]> got = printed();
        // Each setting goes out as its own command, ahead of the bar code.
        assertArrayEquals(bytes(29, 104, 80), got.get(0));
        assertArrayEquals(bytes(29, 119, 3), got.get(1));
        assertArrayEquals(bytes(29, 72, 2), got.get(2));
        // Type 4 goes out as 69 and type 3 as 68, each followed by the content length and the
        // content.
        assertArrayEquals(bytes(29, 107, 69, 4, 'A', 'B', '1', '2'), got.get(3));
        // Aligned printing sets the alignment before the code and resets it to 0 after.
        assertArrayEquals(bytes(27, 97, 1), got.get(4));
        assertArrayEquals(bytes(29, 107, 68, 7, '1', '2', '3', '4', '5', '6', '7'), got.get(5));
        assertArrayEquals(bytes(27, 97, 0), got.get(6));
    }

    @Test
    public void barcodeSettingsOutOfRangeFallBackAndUnsuitedContentSendsNothing() {
        PrinterUtils.setBarCodeHeight(0);
        PrinterUtils.setBarCodeWidth(7);
        PrinterUtils.setBarCodeContentPrintPos(4);
        // None of these three bar codes goes out; only the three settings do.
        PrinterUtils.printBarCode(2, "12AB");
        PrinterUtils.printBarCode(5, "123");
        PrinterUtils.printBarCode(9, "123");
        List<byte[]> got = printed();
        assertEquals(3, got.size());
        // Height 0 falls back to 70, width 7 to 1 and position 4 to 0.
        assertArrayEquals(bytes(29, 104, 70), got.get(0));
        assertArrayEquals(bytes(29, 119, 1), got.get(1));
        assertArrayEquals(bytes(29, 72, 0), got.get(2));
    }

    @Test
    public void code128ContentGetsCodeSetB() {
        PrinterUtils.printBarCode(8, "No1");
        // Type 8 goes out as 73 with "{B" before the content, so the length 5 is 3 characters plus
        // 2.
        assertArrayEquals(bytes(29, 107, 73, 5, '{', 'B', 'N', 'o', '1'), one());
    }

    @Test
    public void printQrCodeStoresAndPrintsTheContent() {
        PrinterUtils.setQrCodeSize(6);
        PrinterUtils.setQrCodeErrorCorrectionLevel(49);
        PrinterUtils.printQrCodeAligned(1, "hi");
        List<byte[]> got = printed();
        // The two bytes after 107 give the length of what follows, low byte first: 3 here, and 2 +
        // 3 for the stored "hi".
        assertArrayEquals(bytes(29, 40, 107, 3, 0, 49, 67, 6), got.get(0));
        assertArrayEquals(bytes(29, 40, 107, 3, 0, 49, 69, 49), got.get(1));
        assertArrayEquals(bytes(27, 97, 1), got.get(2));
        // The content is stored first, then printed by a separate command.
        assertArrayEquals(bytes(29, 40, 107, 5, 0, 49, 80, 48, 'h', 'i'), got.get(3));
        assertArrayEquals(bytes(29, 40, 107, 3, 0, 49, 81, 48), got.get(4));
        assertArrayEquals(bytes(27, 97, 0), got.get(5));
    }

    @Test
    public void qrSettingsOutOfRangeFallBack() {
        PrinterUtils.setQrCodeSize(15);
        PrinterUtils.setQrCodeErrorCorrectionLevel(52);
        List<byte[]> got = printed();
        // Size 15 falls back to 1, and level 52 to 48.
        assertArrayEquals(bytes(29, 40, 107, 3, 0, 49, 67, 1), got.get(0));
        assertArrayEquals(bytes(29, 40, 107, 3, 0, 49, 69, 48), got.get(1));
    }

    @Test
    public void storeDoubleQrCodeSendsBothContentsInOneCommand() {
        printer.setDoubleQrSize(5);
        printer.setQrWidth(20);
        printer.setQrSpacing(30);
        printer.setQrAlign(1);
        printer.setQrAlignSecond(2);
        printer.setQrOffset(3);
        printer.setQrOffsetSecond(50);
        printer.storeDoubleQrCode("L", "RR");
        // Both contents and their settings travel in one transfer.
        assertArrayEquals(bytes(31, 81, 2, 5, 0, 20, 0, 1, 1, 3, 'L', 0, 30, 0, 2, 2, 0, 'R', 'R'), one());
    }

    @Test
    public void printBitmapsSendsRastersScaledToThePaper() {
        PrinterUtils.printSingleBitmap(image(600, 10));
        byte[] single = one();
        // 600 dots wide is scaled to 576 dots (72 bytes), and the 10 rows shrink to 9.
        assertEquals(72, widthBytes(single));
        assertEquals(9, rows(single));

        ArrayList<Bitmap> bitmaps = new ArrayList<>(Arrays.asList(image(16, 2), image(8, 3)));
        PrinterUtils.printMultiBitmap(2, bitmaps);
        PrinterUtils.printSingleBitmapAligned(image(8, 1), 1);
        List<byte[]> got = printed();
        assertArrayEquals(bytes(27, 97, 2), got.get(0));
        // Both images go out in one transfer, each with its own header. 16 dots take 2 bytes and 8
        // dots take 1, all inked as -1.
        assertArrayEquals(bytes(29, 118, 48, 0, 2, 0, 2, 0, -1, -1, -1, -1, 29, 118, 48, 0, 1, 0, 3, 0, -1, -1, -1), got.get(1));
        assertArrayEquals(bytes(27, 97, 0), got.get(2));
        assertArrayEquals(bytes(27, 97, 1), got.get(3));
        assertArrayEquals(bytes(29, 118, 48, 0, 1, 0, 1, 0, -1), got.get(4));
        assertArrayEquals(bytes(27, 97, 0), got.get(5));
    }

    @Test
    public void rasterPacksRowsHighBitFirstAndPadsTheLastByte() {
        Bitmap bitmap = Bitmap.createBitmap(10, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixel(0, 0, Color.BLACK);
        bitmap.setPixel(9, 0, Color.BLACK);
        bitmap.setPixel(8, 1, Color.BLACK);
        bitmap.setPixel(1, 1, Color.TRANSPARENT);
        PrinterUtils.printSingleBitmap(bitmap);
        // Dots 0 and 9 of row 0 give 0x80 and 0x40. Dot 8 of row 1 gives 0x80 in that row's second
        // byte, and the transparent dot prints white.
        assertArrayEquals(bytes(29, 118, 48, 0, 2, 0, 2, 0, 0x80, 0x40, 0, 0x80), one());
    }

    @Test
    public void paperCommandsAndFeedFallback() {
        PrinterUtils.printAndFeedPaper(20);
        PrinterUtils.printLineFeed();
        PrinterUtils.printPartialCut();
        PrinterUtils.printAndFeedPaper(256);
        List<byte[]> got = printed();
        assertArrayEquals(bytes(27, 74, 20), got.get(0));
        assertArrayEquals(bytes(10), got.get(1));
        assertArrayEquals(bytes(29, 86, 1), got.get(2));
        // 256 falls back to 100.
        assertArrayEquals(bytes(27, 74, 100), got.get(3));
    }

    @Test
    public void sendRawDataSendsTheDecodedHex() {
        PrinterUtils.sendRawData("1b40Fa0c");
        // Hex digits in either case are decoded two to a byte.
        assertArrayEquals(bytes(0x1B, 0x40, 0xFA, 0x0C), one());
    }

    @Test
    public void layoutSettingsReachThePrinter() {
        PrinterUtils.setLeftMargin(300);
        PrinterUtils.setCodeAlignment(2);
        PrinterUtils.setCodeAlignment(3);
        PrinterUtils.setPageFormat(1);
        PrinterUtils.printSingleBitmap(image(600, 4));
        List<byte[]> got = printed();
        PrinterUtils.setPageFormat(0);
        // Left margin 300 goes out low byte first: 44 + 1 * 256.
        assertArrayEquals(bytes(29, 76, 44, 1), got.get(0));
        assertArrayEquals(bytes(27, 97, 2), got.get(1));
        // Alignment 3 falls back to 0.
        assertArrayEquals(bytes(27, 97, 0), got.get(2));
        // Page format 1 narrows the bitmap to 48 bytes, which is 384 dots.
        assertEquals(48, widthBytes(got.get(3)));
    }

    @Test
    public void checkPrinterStatusReturnsWhatThePrinterReports() {
        UsbPrinterStandIn.status = 0x72;
        // The reported status changes only some time after UsbPrinterStandIn.status does, so the
        // test waits for it.
        waitFor(() -> PrinterUtils.getStatus() == 2);
        assertEquals(2, PrinterUtils.checkPrinterStatus(PrinterType.USB));
        UsbPrinterStandIn.status = 0x12;
        waitFor(() -> PrinterUtils.getStatus() == 0);
        assertEquals(0, PrinterUtils.checkPrinterStatus(PrinterType.USB));
    }

    @Test
    public void parseStatusTellsTheReplyBitsApart() {
        assertEquals(0, PrinterManager.parseStatus((byte) 0x12));
        // 0x12 and 0x1E differ in 0x0C, and 0x12 and 0x72 in 0x60. 0x40 alone gives -1.
        assertEquals(1, PrinterManager.parseStatus((byte) 0x1E));
        assertEquals(2, PrinterManager.parseStatus((byte) 0x72));
        assertEquals(2, PrinterManager.parseStatus((byte) 0x7E));
        assertEquals(-1, PrinterManager.parseStatus((byte) 0x40));
    }

    @Test
    public void clearBuffersDropsQueuedCommands() {
        PrinterManager pm = PrinterManager.getInstance();
        // While busy is set the commands stay queued, so clearBuffers finds them.
        pm.printerThread.busy = true;
        PrinterUtils.printLineFeed();
        PrinterUtils.printText("dropped");
        PrinterUtils.clearBuffers();
        pm.printerThread.busy = false;
        assertTrue(printed().isEmpty());
    }

    @Test
    public void setUsePrinterFlagReconnectsOnlyOnAChange() {
        PrinterManager pm = PrinterManager.getInstance();
        int opens = UsbPrinterStandIn.opens();
        // Setting the same value again must not reopen, while a change reopens exactly once.
        printer.setUsePrinterFlag(pm.usePrinterFlag);
        assertEquals(opens, UsbPrinterStandIn.opens());
        printer.setUsePrinterFlag(!pm.usePrinterFlag);
        assertEquals(opens + 1, UsbPrinterStandIn.opens());
        assertTrue(UsbPrinter.getInstance().isOpenPrinter);
    }
}
