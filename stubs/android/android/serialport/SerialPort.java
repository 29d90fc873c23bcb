package android.serialport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the serial port library's {@code android.serialport.SerialPort}, with only what
 * {@code serial.SerialPrinter} and {@code status.ReadThread} call. It opens the device path as
 * plain streams (a file works too) and sets no line parameters: the baud rate is only kept.
 */
public final class SerialPort {
    private final FileInputStream input;
    private final FileOutputStream output;
    public final int baudRate;

    public SerialPort(File device, int baudRate) throws IOException {
        this.input = new FileInputStream(device);
        this.output = new FileOutputStream(device, true);
        this.baudRate = baudRate;
    }

    public InputStream getInputStream() {
        return input;
    }

    public OutputStream getOutputStream() {
        return output;
    }

    public void close() {
        try {
            input.close();
            output.close();
        } catch (IOException e) {
            // Nothing is left to release.
        }
    }
}
