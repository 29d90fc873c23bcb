package common;

import java.io.File;

import serial.SerialPrinter;

/**
 * Checks the serial printer's device before the port is used.
 */
public final class SerialPortHelper {

    /**
     * @return whether the serial device exists and can be read and written; logs when it cannot
     */
    public static boolean prepare() {
        File device = new File(SerialPrinter.devicePath);
        // A device that does not exist is neither readable nor writable, so it also counts as not
        // ready.
        boolean ready = device.canRead() && device.canWrite();
        if (!ready) {
            Logger.info("SerialPortHelper", "serial device not accessible: " + device);
        }
        return ready;
    }
}
