package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.printer.PrinterType;
import app.printer.PrinterUtils;
import stubs.usb.UsbPrinterStandIn;
import stubs.zendetra.PrinterServiceStandIn;
import usb.UsbPrinter;
import zendetra.ZendeTraManager;

/**
 * The example: what a calling app does with both libraries, run on Robolectric against the
 * stand-ins of stubs/, printing what the printer and the printer service received.
 * Run: mvn -q test -Dtest=ReceiptExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptExample {

    /**
     * Formats the first count bytes as two-digit upper-case hex separated by spaces, and count
     * must not exceed bytes.length; for example {29, 86, 1} with count 3 gives "1D 56 01".
     */
    private static String hex(byte[] bytes, int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append(String.format("%02X ", bytes[i]));
        }
        return text.toString().trim();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        System.out.println("== Local printer (USB printer stand-in)");
        UsbPrinterStandIn.attach(app, true);
        UsbPrinter.getInstance().context = app;
        new PrinterUtils();
        PrinterUtils.setAlignment(1);
        PrinterUtils.setTextSize(32);
        PrinterUtils.printText("RECEIPT");
        PrinterUtils.setAlignment(0);
        PrinterUtils.setTextSize(24);
        PrinterUtils.printColumnsText(new String[]{"Tea", "2.00"}, new int[]{3, 1}, new int[]{0, 2}, new int[]{24, 24});
        PrinterUtils.printBarCode(8, "No1");
        PrinterUtils.printQrCode("https://example.org/r/1");
        PrinterUtils.printAndFeedPaper(60);
        PrinterUtils.printPartialCut();
        byte[] cut = {29, 86, 1};
        long end = System.currentTimeMillis() + 15000;
        List<byte[]> received = UsbPrinterStandIn.received();
        while ((received.isEmpty() || !Arrays.equals(cut, received.get(received.size() - 1)))
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            received = UsbPrinterStandIn.received();
        }
        for (byte[] command : received) {
            // This is the GS v 0 raster image header: bytes 4-5 give the width in bytes and bytes
            // 6-7 the height in dots, each low byte first. Only this 8-byte header is dumped, so
            // width bytes 48, 0 show as 48 * 8 = 384 dots.
            if (command.length >= 8 && command[0] == 29 && command[1] == 118) {
                int width = ((command[4] & 0xFF) + (command[5] & 0xFF) * 256) * 8;
                int rows = (command[6] & 0xFF) + (command[7] & 0xFF) * 256;
                System.out.println(hex(command, 8) + " ... raster " + width + "x" + rows + " dots, " + command.length + " bytes");
            } else if (command.length > 0) {
                System.out.println(hex(command, command.length));
            }
        }
        System.out.println("checkPrinterStatus(USB) = " + PrinterUtils.checkPrinterStatus(PrinterType.USB));

        System.out.println("== Printer service (service stand-in)");
        PrinterServiceStandIn service = new PrinterServiceStandIn();
        service.answers.put(8, 0);
        service.answers.put(10, "Counter printer");
        ComponentName component = new ComponentName("printer.service", "printer.service.PrinterService");
        shadowOf(app).setComponentNameAndServiceForBindService(component, service);
        ZendeTraManager manager = ZendeTraManager.instance;
        manager.context = app;
        app.bindService(new Intent().setComponent(component), manager.connection, Context.BIND_AUTO_CREATE);
        // The connection callback is posted to the main looper. Idling the looper runs it, so
        // clientId is set before the calls below.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("clientId = " + manager.clientId + " for " + service.clientIds);
        manager.printTextWrapped("Hello", 0, 0, 24, 0, 0);
        manager.printTextWrapped("World", 1, 1, 24, 0, 0);
        int status = manager.getStatus();
        String model = manager.getModelName();
        for (PrinterServiceStandIn.Call call : service.calls) {
            System.out.println("service got code " + call.code + " from client " + call.clientId
                    + (call.code == 80 ? ": text \"" + call.args.readString() + "\"" : ""));
        }
        System.out.println("getStatus() = " + status + ", getModelName() = " + model);
        manager.unbindPrinterService(app);
    }
}
