package zendetra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Parcel;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import barcode.BarcodeType;
import printercallback.IPrinterCallback;
import stubs.zendetra.PrinterServiceStandIn;

/**
 * ZendeTraManager as a caller uses it, bound to the printer service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ZendeTraManagerTest {
    private final ZendeTraManager manager = ZendeTraManager.instance;
    private Application app;
    private PrinterServiceStandIn standIn;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Without this reset a binding left by an earlier test would survive, and
        // beforeBindingCallsReturnTheirFallbacks would pass or fail depending on run order.
        ZendeTraManager.service = null;
        manager.context = null;
        manager.clientId = 0;
    }

    /** Binds the stand-in the way a caller binds the device's service. */
    private void bind() {
        standIn = new PrinterServiceStandIn();
        ComponentName component = new ComponentName("printer.service", "printer.service.PrinterService");
        shadowOf(app).setComponentNameAndServiceForBindService(component, standIn);
        manager.context = app;
        app.getApplicationContext().bindService(new Intent().setComponent(component), manager.connection,
                Context.BIND_AUTO_CREATE);
        // The connection callback is posted to the main looper; idling runs it here, so service
        // and clientId are set before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The one call that arrived, checked for its code and the client id; returns its arguments. */
    private Parcel received(int code) {
        assertEquals(1, standIn.calls.size());
        PrinterServiceStandIn.Call call = standIn.last();
        assertEquals(code, call.code);
        assertEquals(manager.clientId, call.clientId);
        return call.args;
    }

    @Test
    public void bindingTakesTheClientIdTheServiceGaveForThePackageName() {
        bind();
        assertNotNull(ZendeTraManager.service);
        int first = standIn.clientIds.get(app.getPackageName());
        assertEquals(first, manager.clientId);

        manager.bindPrinterService("second");
        int second = standIn.clientIds.get("second");
        assertTrue(second != first);
        assertEquals(second, manager.clientId);

        // If an empty name had reached checkPermission it would be a new key and the map would
        // grow to 3; size 2 and the unchanged id show it was not sent.
        manager.bindPrinterService("");
        assertEquals(second, manager.clientId);
        assertEquals(2, standIn.clientIds.size());
    }

    @Test
    public void printTextFitSendsTextBeforeAlignAndMargin() {
        bind();
        manager.printTextFit("Total 9.50", 2, 16);
        Parcel args = received(82);
        assertEquals("Total 9.50", args.readString());
        assertEquals(2, args.readInt());
        assertEquals(16, args.readInt());
        // After text, align and margin, printTextFit writes a null binder in the callback slot.
        assertNull(args.readStrongBinder());
    }

    @Test
    public void printBarcodeTypeSendsTheTypeNameAndCallback() {
        bind();
        IPrinterCallback callback = new IPrinterCallback() { };
        manager.printBarcodeType(BarcodeType.CODE128, callback);
        Parcel args = received(154);
        assertEquals("CODE128", args.readString());
        assertSame(callback, args.readStrongBinder());
    }

    @Test
    public void printTableRowsSendsTextsAndColumns() {
        bind();
        manager.printTableRows(new String[]{"Tea", "2.00"}, new int[]{3, 1}, new int[]{0, 2}, new int[]{24, 24});
        Parcel args = received(76);
        assertEquals(Arrays.asList("Tea", "2.00"), Arrays.asList(args.createStringArray()));
        assertArrayEquals(new int[]{3, 1}, args.createIntArray());
        assertArrayEquals(new int[]{0, 2}, args.createIntArray());
        assertArrayEquals(new int[]{24, 24}, args.createIntArray());
    }

    @Test
    public void printBitmapSendsThePresenceFlagAndTheBitmap() {
        bind();
        manager.printBitmap(Bitmap.createBitmap(40, 12, Bitmap.Config.ARGB_8888));
        Parcel args = received(71);
        // A leading 1 is the non-null flag written before a Parcelable, so Bitmap.CREATOR can read
        // the rest from that position.
        assertEquals(1, args.readInt());
        Bitmap sent = Bitmap.CREATOR.createFromParcel(args);
        assertEquals(40, sent.getWidth());
        assertEquals(12, sent.getHeight());
    }

    @Test
    public void sendRawBytesSendsTheBytes() {
        bind();
        manager.sendRawBytes(new byte[]{0x1B, 0x40, 0x0A});
        assertArrayEquals(new byte[]{0x1B, 0x40, 0x0A}, received(25).createByteArray());
    }

    @Test
    public void requestStatusCallbackSendsTheCallbackBinder() {
        bind();
        IPrinterCallback callback = new IPrinterCallback() { };
        manager.requestStatusCallback(callback);
        assertSame(callback, received(4).readStrongBinder());
    }

    @Test
    public void setFontScaleSendsTheValue() {
        bind();
        manager.setFontScale(1.5f);
        assertEquals(1.5f, received(67).readFloat(), 0f);
    }

    @Test
    public void feedPaperSendsItsCodeWithTheClientIdOnly() {
        bind();
        manager.feedPaper();
        // No bytes remain after the client id, so feedPaper sends no arguments.
        assertEquals(0, received(35).dataAvail());
    }

    @Test
    public void getDeviceNameReturnsTheServiceAnswer() {
        bind();
        standIn.answers.put(125, "Counter 2");
        assertEquals("Counter 2", manager.getDeviceName());
    }

    @Test
    public void stateGettersReturnTheServiceAnswers() {
        bind();
        standIn.answers.put(8, 3);
        standIn.answers.put(22, true);
        assertEquals(3, manager.getStatus());
        assertTrue(manager.isOnline());
    }

    @Test
    public void getFileListSendsThePathAndReturnsTheServiceList() {
        bind();
        standIn.answers.put(164, Arrays.asList("logo.bmp", "footer.txt"));
        assertEquals(Arrays.asList("logo.bmp", "footer.txt"), manager.getFileList("/images"));
        // The call is recorded while getFileList runs, so its arguments can only be checked after
        // the getter returns.
        assertEquals("/images", received(164).readString());
    }

    @Test
    public void beforeBindingCallsReturnTheirFallbacks() {
        // With no service bound, feedPaper must return without throwing, and each getter gives its
        // fallback: "", -1, false, an empty list and null.
        manager.feedPaper();
        assertEquals("", manager.getDeviceName());
        assertEquals(-1, manager.getStatus());
        assertFalse(manager.isOnline());
        assertTrue(manager.getPrinterList().isEmpty());
        assertNull(manager.getFileList("/images"));
    }

    @Test
    public void unbindPrinterServiceUnbindsOnlyWithAContext() {
        bind();
        // A null context only logs under the manager's tag; nothing is unbound until a real
        // context is passed.
        manager.unbindPrinterService(null);
        assertEquals("unBindService parameter must be not null!",
                ShadowLog.getLogsForTag("ZendeTraLibrary_ZendeTraManager").get(0).msg);
        assertTrue(shadowOf(app).getUnboundServiceConnections().isEmpty());

        manager.unbindPrinterService(app);
        assertEquals(Arrays.asList(manager.connection), shadowOf(app).getUnboundServiceConnections());
    }
}
