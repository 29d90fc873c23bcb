/*
 * Loops reading raw reply bytes from the serial port or the USB IN endpoint, depending on the
 * current connection type. It turns the last byte of each read into a status via
 * PrinterManager.parseStatus and counts one outstanding PrinterStatusThread request as answered.
 */
package status;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.serialport.SerialPort;

import java.io.IOException;
import java.io.InputStream;

import printer.thread.PrinterManager;
import serial.SerialPrinter;
import usb.UsbPrinter;

/**
 * Reads the printer's replies and reports each as the printer's status, until another ReadThread
 * takes its place in {@link PrinterManager#readThread}.
 */
public final class ReadThread implements Runnable {

    @Override
    public void run() {
        byte[] buffer = new byte[64];
        PrinterManager pm = PrinterManager.getInstance();
        // This is checked every round, so pointing pm.readThread elsewhere stops this thread after
        // its current read, and a USB read can block for up to 500 ms.
        while (pm.readThread == this) {
            int len = read(pm, buffer);
            if (len > 0) {
                // Only the last byte read counts. A byte that is not a status reply reports -1.
                PrinterManager.reportStatus(PrinterManager.parseStatus(buffer[len - 1]));
                PrinterStatusThread.requests.poll();
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private static int read(PrinterManager pm, byte[] buffer) {
        if (pm.usesSpi()) {
            SerialPort port = SerialPrinter.getInstance().serialPort;
            try {
                InputStream input = port == null ? null : port.getInputStream();
                // Checking available() keeps the serial read from blocking. A result of 0 leads to
                // a 100 ms sleep.
                return input != null && input.available() > 0 ? input.read(buffer) : 0;
            } catch (IOException e) {
                return -1;
            }
        }
        UsbPrinter usbPrinter = UsbPrinter.getInstance();
        UsbDeviceConnection connection = usbPrinter.connection;
        UsbEndpoint inEndpoint = usbPrinter.inEndpoint;
        // A negative bulkTransfer result, on timeout or error, also leads to the sleep.
        return connection == null || inEndpoint == null ? 0 : connection.bulkTransfer(inEndpoint, buffer, buffer.length, 500);
    }
}
