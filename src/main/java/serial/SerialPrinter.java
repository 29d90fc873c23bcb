package serial;

import android.serialport.SerialPort;

import java.io.File;
import java.io.IOException;

import common.Logger;

/**
 * The printer on the serial (SPI) port.
 */
public final class SerialPrinter {
    private static SerialPrinter instance;

    /**
     * The serial device of the printer and its baud rate.
     */
    public static String devicePath = "/dev/ttyS1";
    /**
     * Both are read only when open() runs; changing them later leaves an open port as it is.
     */
    public static int baudRate = 115200;

    public SerialPort serialPort;
    public boolean opened;

    public static synchronized SerialPrinter getInstance() {
        if (instance == null) {
            instance = new SerialPrinter();
        }
        return instance;
    }

    /**
     * Opens {@link #devicePath} unless it is open already.
     */
    public synchronized void open() {
        // A second call does nothing. A failed open leaves opened false, so the next call tries
        // again.
        if (opened) {
            return;
        }
        try {
            // opened is set only after the port was created, so serialPort and opened become set
            // together.
            serialPort = new SerialPort(new File(devicePath), baudRate);
            opened = true;
        } catch (IOException | SecurityException e) {
            Logger.info("SerialPrinter", "open serial printer " + devicePath + " failed: " + e);
        }
    }

    /**
     * @return the number of bytes written, -1 when the port is not open or the write failed
     */
    public synchronized int write(byte[] data) {
        // Writing before a successful open returns -1 without touching the port.
        if (serialPort == null) {
            return -1;
        }
        try {
            serialPort.getOutputStream().write(data);
            // Flushed on every call, so the bytes have left the stream before the count is
            // returned.
            serialPort.getOutputStream().flush();
            return data.length;
        } catch (IOException e) {
            Logger.info("SerialPrinter", "serial write failed: " + e);
            return -1;
        }
    }
}
