package usb;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;

import common.Logger;

/**
 * The printer on USB: the first device with a printer-class interface that has a bulk IN and a
 * bulk OUT endpoint. The caller hands in its {@link Context} through {@link #context}.
 */
public final class UsbPrinter {
    /**
     * Broadcast back to this app alone, through the package set on the intent and a receiver that
     * is not exported.
     */
    private static final String ACTION_USB_PERMISSION = "usb.UsbPrinter.USB_PERMISSION";
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static UsbPrinter instance;

    public Context context;
    /**
     * Opens the printer once the user grants the permission asked for by {@link #openPrinter()}.
     */
    public BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action, or a denied permission, is ignored. The printer then stays closed
            // until openPrinter is called again.
            if (ACTION_USB_PERMISSION.equals(intent.getAction())
                    && intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                openPrinter();
            }
        }
    };
    public UsbDeviceConnection connection;
    public UsbEndpoint inEndpoint;
    public UsbEndpoint outEndpoint;
    public byte[] readBuffer;
    /**
     * Set while a transfer holds the printer; waiters wait on this object.
     */
    public boolean busy;
    /**
     * Volatile so that threads outside the lock see open and close at once.
     */
    public volatile boolean isOpenPrinter;
    private UsbInterface printerInterface;

    public static synchronized UsbPrinter getInstance() {
        if (instance == null) {
            instance = new UsbPrinter();
        }
        return instance;
    }

    /**
     * The legacy QR printers are not named in this code, so no device counts as one.
     */
    public static boolean isLegacyQrDevice() {
        return false;
    }

    /**
     * See {@link #isLegacyQrDevice()}.
     */
    public static boolean isLegacyQrVariant() {
        return false;
    }

    /**
     * (Re)opens the printer: closes the current connection, finds the printer, asks for the
     * permission when it is missing (the printer then opens once it is granted), opens the device
     * and claims the interface.
     */
    public synchronized void openPrinter() {
        // Closing first means a reopen never keeps the old connection, and every early return
        // below leaves the printer closed.
        close();
        if (context == null) {
            Logger.info("UsbPrinter", "openPrinter: no context");
            return;
        }
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // The first device and interface with both bulk endpoints wins. The device map gives no
        // fixed order.
        for (UsbDevice device : manager.getDeviceList().values()) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbInterface = device.getInterface(i);
                if (usbInterface.getInterfaceClass() != UsbConstants.USB_CLASS_PRINTER) {
                    continue;
                }
                UsbEndpoint in = null;
                UsbEndpoint out = null;
                for (int j = 0; j < usbInterface.getEndpointCount(); j++) {
                    UsbEndpoint endpoint = usbInterface.getEndpoint(j);
                    // Only bulk endpoints count. When an interface has several in one direction,
                    // the last one is kept.
                    if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                            in = endpoint;
                        } else {
                            out = endpoint;
                        }
                    }
                }
                // An interface lacking either direction is skipped and the search goes on.
                if (in == null || out == null) {
                    continue;
                }
                // Stops here without opening. usbReceiver calls openPrinter again once the user
                // grants the permission, and that call starts the search over.
                if (!manager.hasPermission(device)) {
                    requestPermission(manager, device);
                    return;
                }
                UsbDeviceConnection opened = manager.openDevice(device);
                // Claiming with force detaches any kernel driver bound to the interface.
                if (opened == null || !opened.claimInterface(usbInterface, true)) {
                    Logger.info("UsbPrinter", "openPrinter: cannot open " + device.getDeviceName());
                    return;
                }
                connection = opened;
                printerInterface = usbInterface;
                inEndpoint = in;
                outEndpoint = out;
                isOpenPrinter = true;
                return;
            }
        }
        Logger.info("UsbPrinter", "openPrinter: no printer attached");
    }

    private void requestPermission(UsbManager manager, UsbDevice device) {
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        // From Android 13 the receiver is registered as not exported, because the broadcast comes
        // only from this app's own PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(usbReceiver, filter);
        }
        Intent intent = new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName());
        // From Android 12 a PendingIntent must state its mutability. It is mutable so the system
        // can add the device and the granted flag to it.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        manager.requestPermission(device, PendingIntent.getBroadcast(context, 0, intent, flags));
        Logger.info("UsbPrinter", "openPrinter: permission requested for " + device.getDeviceName());
    }

    /**
     * Can be called when nothing is open; it then only clears the fields.
     */
    public synchronized void close() {
        if (connection != null) {
            connection.releaseInterface(printerInterface);
            connection.close();
        }
        connection = null;
        printerInterface = null;
        inEndpoint = null;
        outEndpoint = null;
        isOpenPrinter = false;
    }

    /**
     * Sends the bytes on the OUT endpoint once {@link #busy} is clear.
     *
     * @param attempts how many times a failed transfer is tried
     * @return the number of bytes sent, -1 when the printer is not open or every attempt failed
     */
    public int write(int attempts, byte[] data) {
        // The busy flag, not the monitor, holds the printer during the transfer, so close and
        // openPrinter are not kept waiting for up to the transfer timeout.
        synchronized (this) {
            while (busy) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // An interrupted waiter gives up with -1 and never takes the printer.
                    return -1;
                }
            }
            busy = true;
        }
        try {
            int sent = -1;
            // Attempts of 0 or less send nothing. The loop ends at the first non-negative result
            // or once the connection is gone, and each try waits up to 3000 ms.
            for (int i = 0; i < attempts && sent < 0 && connection != null; i++) {
                sent = connection.bulkTransfer(outEndpoint, data, data.length, 3000);
            }
            return sent;
        } finally {
            // Cleared in finally so waiters wake even when the transfer throws.
            synchronized (this) {
                busy = false;
                notifyAll();
            }
        }
    }
}
