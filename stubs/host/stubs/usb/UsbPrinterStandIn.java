/*
 * Stands in for the USB receipt printer. It is not part of the library: a Robolectric shadow of
 * UsbDeviceConnection (registered in robolectric.properties) plays the printer behind every
 * connection that UsbManager.openDevice gives, and attach() makes a printer UsbDevice visible to
 * UsbManager. Robolectric's own shadow cannot answer IN transfers.
 */
package stubs.usb;

import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.robolectric.Shadows.shadowOf;

/**
 * Keeps the bytes of every OUT transfer, answers each real-time status request (DLE EOT n) with
 * {@link #status}, and hands that reply to the next IN transfer, which waits for it up to its timeout.
 */
@Implements(UsbDeviceConnection.class)
public class UsbPrinterStandIn {
    private static final Object lock = new Object();
    private static final List<byte[]> transfers = new ArrayList<>();
    private static final ArrayDeque<Byte> replies = new ArrayDeque<>();
    private static int claims;

    /**
     * The status byte the printer answers with; 0x12 is ready.
     */
    public static volatile byte status = 0x12;

    /**
     * Registers the printer (one printer-class interface with a bulk IN and a bulk OUT endpoint).
     */
    public static UsbDevice attach(Context context, boolean permission) {
        UsbEndpoint in = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbEndpoint out = new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface usbInterface = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        usbInterface.setEndpoints(new Parcelable[]{in, out});
        UsbConfiguration configuration = new UsbConfiguration(1, "printer", 0, 0);
        configuration.setInterfaces(new Parcelable[]{usbInterface});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0fe6, 0x811e, 0, 0, 0,
                "maker", "printer", "1.0", new UsbConfiguration[]{configuration}, "1", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, permission);
        return device;
    }

    /**
     * @return each OUT transfer that carried bytes, status requests left out
     */
    public static List<byte[]> received() {
        List<byte[]> result = new ArrayList<>();
        synchronized (lock) {
            for (byte[] transfer : transfers) {
                if (!isStatusRequest(transfer)) {
                    result.add(transfer);
                }
            }
        }
        return result;
    }

    /**
     * @return how many times a connection claimed the printer's interface, that is opened it
     */
    public static int opens() {
        synchronized (lock) {
            return claims;
        }
    }

    public static void clear() {
        synchronized (lock) {
            transfers.clear();
            replies.clear();
        }
    }

    private static boolean isStatusRequest(byte[] transfer) {
        return transfer.length == 3 && transfer[0] == 16 && transfer[1] == 4;
    }

    /**
     * Always succeeds and ignores force, where UsbDeviceConnection returns false when the
     * interface cannot be claimed.
     */
    @Implementation
    protected boolean claimInterface(UsbInterface usbInterface, boolean force) {
        synchronized (lock) {
            claims++;
        }
        return true;
    }

    @Implementation
    protected boolean releaseInterface(UsbInterface usbInterface) {
        return true;
    }

    /**
     * Does nothing and leaves transfers working, unlike UsbDeviceConnection, which releases the
     * connection.
     */
    @Implementation
    protected void close() {
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        return bulkTransfer(endpoint, buffer, 0, length, timeout);
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        synchronized (lock) {
            if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                byte[] transfer = Arrays.copyOfRange(buffer, offset, offset + length);
                if (length > 0) {
                    transfers.add(transfer);
                }
                if (isStatusRequest(transfer)) {
                    replies.add(status);
                    lock.notifyAll();
                }
                return length;
            }
            long end = System.currentTimeMillis() + timeout;
            while (replies.isEmpty()) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return -1;
                }
                try {
                    lock.wait(left);
                } catch (InterruptedException e) {
                    return -1;
                }
            }
            int count = 0;
            while (count < length && !replies.isEmpty()) {
                buffer[offset + count++] = replies.poll();
            }
            return count;
        }
    }
}
