package printer.thread;

import java.util.concurrent.LinkedBlockingQueue;

import app.printer.PrinterType;
import app.printer.PrinterUtils;
import common.Logger;
import serial.SerialPrinter;
import status.PrinterStatusThread;
import status.ReadThread;
import usb.UsbPrinter;
import util.PrintCache;

/**
 * The printer connection's state and worker threads, and the way by which print data reach the
 * printer: {@link #sendData(byte[])} queues them on {@link #dataCache}, which {@link PrintThread}
 * writes to the USB or serial printer.
 */
public final class PrinterManager {
    /**
     * Created on the first getInstance() call, under the class lock.
     */
    private static PrinterManager instance;

    /**
     * The current connection, a {@link PrinterType} value; -1 before the first connection.
     */
    public static int connectType = -1;
    public static UsbPrinter usbPrinter;
    /**
     * Commands kept back for the printer; emptied whenever the connection is rebuilt.
     */
    public static final LinkedBlockingQueue<byte[]> commandCache = new LinkedBlockingQueue<>();
    /**
     * The bytes waiting for the print thread.
     */
    public static final LinkedBlockingQueue<byte[]> dataCache = new LinkedBlockingQueue<>();
    public static int density = 0;
    /**
     * The last status the printer reported, see {@link #parseStatus(byte)}; -1 when it gave none.
     */
    public static int printerStatus = -1;

    public String printerModel;
    public PrinterThread printerThread;
    public PrinterStatusThread statusThread;
    public PrintThread printThread;
    public ReadThread readThread;
    public boolean usePrinterFlag;

    public static synchronized PrinterManager getInstance() {
        if (instance == null) {
            instance = new PrinterManager();
        }
        return instance;
    }

    /**
     * Queues the bytes for the printer.
     */
    public static void sendData(byte[] data) {
        if (data == null) {
            return;
        }
        // The flag is cleared before the offer, so it is never true while these bytes wait in the
        // queue.
        PrintThread.bufferCleared = false;
        // Null data is dropped above. The queue has no bound, so offer always succeeds.
        dataCache.offer(data);
    }

    /**
     * Writes the bytes to the printer of the current connection, serial or USB, at once.
     *
     * @return the number of bytes written, -1 when the printer is not open or the write failed
     */
    public static int write(byte[] data) {
        // Goes by connectType alone: SPI writes to the serial port, and every other value, -1
        // included, writes to USB.
        return getInstance().usesSpi() ? SerialPrinter.getInstance().write(data) : UsbPrinter.getInstance().write(1, data);
    }

    /**
     * Keeps the printer's status here and in {@link PrinterUtils#getStatus()}.
     */
    public static void reportStatus(int status) {
        // The status is written under the class lock, the same lock release() takes.
        synchronized (PrinterManager.class) {
            printerStatus = status;
        }
        PrinterUtils.setStatus(status);
    }

    /**
     * @return whether the printer in use is the serial (SPI) one, that is whether it is open
     */
    public static boolean isSpiModel() {
        // This differs from usesSpi(), which looks at connectType rather than at the port.
        return SerialPrinter.getInstance().opened;
    }

    /**
     * Opens the serial printer and queues its initialisation, ESC @.
     */
    public static void initSpiPrinter() {
        SerialPrinter.getInstance().open();
        Logger.info("PrinterManager", "initSpiPrinter opened=" + SerialPrinter.getInstance().opened);
        // ESC @ is queued rather than written, so it goes out after the bytes already waiting. It
        // is queued even when opening failed.
        sendData(new byte[]{27, 64});
    }

    /**
     * Reads the reply to the real-time status request DLE EOT 4 (paper roll sensor).
     *
     * @return 0 ready, 1 paper near its end (bits 2-3), 2 paper out (bits 5-6), -1 when the byte is
     * not a status reply (bits 1 and 4 set, bits 0 and 7 clear)
     */
    public static int parseStatus(byte reply) {
        // For example, 0x12 gives 0, 0x1E gives 1 and 0x72 gives 2. Paper out is tested first, so
        // it wins over near end.
        if ((reply & 0x93) != 0x12) {
            return -1;
        }
        if ((reply & 0x60) != 0) {
            return 2;
        }
        return (reply & 0x0C) != 0 ? 1 : 0;
    }

    public boolean usesSpi() {
        return connectType == PrinterType.SPI.value;
    }

    public String getModel() {
        if (printerModel == null) {
            // Only a non-null model is kept; a null result is asked for again on the next call.
            printerModel = PrintCache.getPrinterModel();
        }
        return printerModel;
    }

    /**
     * Drops the bytes not yet written and forgets the printer's status.
     */
    public void release() {
        // Only dataCache is emptied; commandCache is left as it is.
        dataCache.clear();
        synchronized (PrinterManager.class) {
            printerStatus = -1;
        }
    }

    /**
     * After the connection was (re)opened: the old status no longer holds, so it is forgotten and
     * the printer is asked at once.
     */
    public void reconnect() {
        // This also sets -1 in PrinterUtils, through reportStatus.
        reportStatus(-1);
        if (statusThread != null) {
            // Before the status thread exists there is no one to ask.
            statusThread.askNow();
        }
    }
}
