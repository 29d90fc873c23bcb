/*
 * Gives app code one shared front end to a bound printer service. Most public methods check the
 * static service reference, cast it to ZendeTraService and forward their arguments together with
 * this object's client id. When the remote call throws RemoteException, they print the stack trace
 * and carry on. The client id is 0 until bindPrinterService replaces it with the value returned by
 * the service's checkPermission, so that call must follow the setting of service and come before
 * other calls if they are to carry the granted id. Getters fall back to a fixed default ("", -1,
 * false, an empty list or null) when unbound or failing. Five commands skip the typed proxy and
 * write a raw parcel to its binder through transactWithClientId.
 */
package zendetra;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import barcode.BarcodeType;
import printercallback.IPrinterCallback;
import printercallback.IStatusCallback;
import printerdata.BarcodeCallback;
import printerdata.ImageDataCallback;
import printerdata.LineParams;
import printerdata.PrintBlock;
import printerdata.QrCodeCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The class is final and has an implicit public constructor, so other instances can be created
 * besides the static one; each would hold its own clientId while sharing the same static service.
 */
public final class ZendeTraManager {
    public Context context;
    /**
     * Assigned once, in the static initializer, for the shared instance; unbindPrinterService
     * hands it to the platform and only logs an error when it is null.
     */
    public PrinterConnection connection;
    /**
     * Every forwarded call includes this id, in whatever position the service method expects; it
     * stays 0 until bindPrinterService succeeds and keeps its last value if a later
     * checkPermission call fails.
     */
    public int clientId;

    /**
     * Built by the static initializer when the class loads, so it is non-null before any caller
     * can read it.
     */
    public static final ZendeTraManager instance;
    /**
     * Declared as IPrinterService, but every use casts it to ZendeTraService, so assigning any
     * other implementation makes the calls throw ClassCastException, which none of the catch
     * blocks here handle.
     */
    public static IPrinterService service;

    /**
     * Starts from a fresh empty list so the unbound path and the RemoteException path both return
     * a non-null list; on success it returns exactly the list object the service produced.
     */
    public final ArrayList getPrinterList() {
        ArrayList printerList = new ArrayList<>();
        if (service == null) return printerList;
        try {
            printerList = ((ZendeTraService) service).getPrinterList(clientId);
            return printerList;
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return printerList;
    }

    /**
     * Sends barcodeType.name(), the enum constant's identifier, as text, so renaming a BarcodeType
     * constant changes what the service receives; a null barcodeType throws NullPointerException
     * here, but only once service is set.
     */
    public final void printBarcodeType(BarcodeType barcodeType, IPrinterCallback callback) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printBarcodeType(clientId, barcodeType.name(), callback);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * All six values are forwarded unchanged and in the same order after clientId; no range or
     * null check happens on this side.
     */
    public final void printBarcodeWithSize(String data,
                                           int topMargin,
                                           int height,
                                           int hri,
                                           int barcodeType,
                                           int qrSize
                                           ) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printBarcodeWithSize(clientId, data, topMargin, height, hri, barcodeType, qrSize);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The PrintBlock is passed to the service as is; no field of it is read here.
     */
    public final void printTable(PrintBlock block) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printTable(clientId, block);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * texts, widths, lineCounts and modes are treated by the service as parallel arrays, and
     * nothing here checks that their lengths agree before forwarding.
     */
    public final void printTableRows(String[] texts, int[] widths, int[] lineCounts, int[] modes) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printTableRows(clientId, texts, widths, lineCounts, modes);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Takes the same four arrays as printTableRows but reaches a different service method, so the
     * two are not interchangeable even though their signatures match.
     */
    public final void printTableData(String[] texts, int[] widths, int[] lineCounts, int[] modes) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printTableData(clientId, texts, widths, lineCounts, modes);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The service method takes the bitmap before clientId, unlike printBitmapAt, so keep this
     * order when editing the call.
     */
    public final void printBitmap(Bitmap bitmap) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printBitmap(bitmap, clientId);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * x and y are forwarded after clientId and the bitmap; nothing here checks them against the
     * print width.
     */
    public final void printBitmapAt(Bitmap bitmap, int x, int y) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printBitmapAt(clientId, bitmap, x, y);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Order on the service side is bitmap, clientId, then nGrayLevel, which again differs from the
     * wrapper's own parameter order.
     */
    public final void printBitmapScaled(Bitmap bitmap, int nGrayLevel) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printBitmapScaled(bitmap, clientId, nGrayLevel);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the text unchanged as a String; sendRawBytes is the variant for byte content.
     */
    public final void printRaw(String data) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printRaw(clientId, data);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The array is handed over as is, with no length limit or null check on this side.
     */
    public final void sendRawBytes(byte[] data) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).sendRawBytes(clientId, data);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The callback goes to the service along with the text; when service is null this method
     * returns at once and the callback is never invoked, so callers must not wait on it
     * unconditionally.
     */
    public final void printStringCallback(String text, BarcodeCallback callback) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printStringCallback(clientId, text, callback);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The list is passed without inspection; as with the other callback methods, an unbound
     * service means statusCallback never fires.
     */
    public final void printListCallback(String title, List list, IStatusCallback statusCallback) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printListCallback(clientId, title, list, statusCallback);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Forwards the LineParams object unchanged after clientId.
     */
    public final void printWithTableCallback(LineParams lineParams) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printWithTableCallback(clientId, lineParams);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hands the ImageDataCallback to the service; any reply reaches the caller only through that
     * callback, since this method returns nothing.
     */
    public final void printQrCode(String data, ImageDataCallback callback) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printQrCode(clientId, data, callback);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same pattern as printQrCode but takes a QrCodeCallback and reaches a different service
     * method.
     */
    public final void printWithQrCodeCallback(String data, QrCodeCallback callback) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printWithQrCodeCallback(clientId, data, callback);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The two end points are forwarded in x1, y1, x2, y2 order after clientId.
     */
    public final void drawLine(int x1, int y1, int x2, int y2) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).drawLine(clientId, x1, y1, x2, y2);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The five int settings follow data in the same order on both sides, so adding a parameter
     * means matching its position in the service signature.
     */
    public final void printTextWrapped(String data, int align, int bold, int height, int underline, int leftMargin) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printTextWrapped(clientId, data, align, bold, height, underline, leftMargin);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Eight values follow clientId in the same order as this method's parameters.
     */
    public final void printFormattedText(String data, int align, int bold, int italic, int underline, int width, int height, int rotation) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printFormattedText(clientId, data, align, bold, italic, underline, width, height, rotation);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Takes lineCount before text, but the service method receives text, then clientId, then
     * lineCount.
     */
    public final void printLine(int lineCount, String text) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printLine(text, clientId, lineCount);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both strings are forwarded after clientId in the order given.
     */
    public final void printKeyValue(String text, String payload) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printKeyValue(clientId, text, payload);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The wrapper takes data last, but the service gets it first, ahead of clientId, followed by
     * rotation, language and align.
     */
    public final void printTextBlock(int rotation, int language, int align, String data) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printTextBlock(data, clientId, rotation, language, align);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The wrapper takes data first, while the service gets it last, after align and marginLeft.
     */
    public final void printTextFit(String data, int align, int marginLeft) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printTextFit(clientId, align, marginLeft, data);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Styling values follow data in the same order on both sides.
     */
    public final void printTextStyled(String data, int bold, int italic, int size, int rotation, int align) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printTextStyled(clientId, data, bold, italic, size, rotation, align);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * data moves to the end on the service side, after index and align.
     */
    public final void printTextAt(String data, int index, int align) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printTextAt(clientId, index, align, data);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Alignment travels as a String here, not as an int as in the other text methods; the callback
     * is never reached while unbound.
     */
    public final void printTextWithStatus(String payload, String align, IStatusCallback callback) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printTextWithStatus(clientId, payload, align, callback);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * With no service bound, this returns without touching the callback.
     */
    public final void printTextToCallback(String payload, IStatusCallback callback) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printTextToCallback(clientId, payload, callback);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * text comes before clientId on the service side, then x, y, mode and marginLeft in the
     * wrapper's order.
     */
    public final void printTextLine(String text, int x, int y, int mode, int marginLeft) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printTextLine(text, clientId, x, y, mode, marginLeft);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends only the text after clientId.
     */
    public final void printLineText(String text) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printLineText(clientId, text);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns "" both when unbound and when the call fails, so callers cannot tell either case
     * from a device whose name is really empty.
     */
    public final String getDeviceName() {
        if (service == null) return "";
        try {
            return ((ZendeTraService) service).getDeviceName(clientId);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * -1 marks the unbound and the failed case; a real width is whatever the service reports.
     */
    public final int getPrintWidth() {
        if (service == null) return -1;
        try {
            return ((ZendeTraService) service).getPrintWidth(clientId);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return -1;
    }

    /**
     * Forwards to the service's init for this client id. It does nothing while the service is not
     * bound.
     */
    public final void onCreated() {
        if (service == null) return;
        try {
            ((ZendeTraService) service).init(clientId);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The same "" fallback as getDeviceName applies to both the unbound and the failed path.
     */
    public final String getFirmwareVersion() {
        if (service == null) return "";
        try {
            return ((ZendeTraService) service).getFirmwareVersion(clientId);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Falls back to "" on the unbound and the failed path.
     */
    public final String getHardwareVersion() {
        if (service == null) return "";
        try {
            return ((ZendeTraService) service).getHardwareVersion(clientId);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Falls back to "" on the unbound and the failed path.
     */
    public final String getVendorName() {
        if (service == null) return "";
        try {
            return ((ZendeTraService) service).getVendorName(clientId);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Falls back to "" on the unbound and the failed path.
     */
    public final String getSerialNumber() {
        if (service == null) return "";
        try {
            return ((ZendeTraService) service).getSerialNumber(clientId);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * -1 stands for "no answer" here; the meaning of any other value is set by the service.
     */
    public final int getPaperState() {
        if (service == null) return -1;
        try {
            return ((ZendeTraService) service).getPaperState(clientId);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return -1;
    }

    /**
     * Takes fontType first, but the service receives the string value first, then clientId, then
     * fontType.
     */
    public final void setTextAlign(int fontType, String v) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setTextAlign(v, clientId, fontType);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Results, if any, come back through the callback; this method itself returns nothing.
     */
    public final void requestStatusCallback(IPrinterCallback callback) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).requestStatusCallback(clientId, callback);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Every query method from here to queryModel just registers the callback with the matching
     * service method, so results arrive asynchronously or, while unbound, never.
     */
    public final void queryFirmwareVersion(IPrinterCallback callback) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).queryFirmwareVersion(clientId, callback);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void queryPaperWidth(IPrinterCallback callback) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).queryPaperWidth(clientId, callback);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Forwards the callback to the service's temperature query.
     */
    public final void queryTemperature(IPrinterCallback callback) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).queryTemperature(clientId, callback);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void queryDeviceInfo(IPrinterCallback callback) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).queryDeviceInfo(clientId, callback);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void queryPaperStatus(IPrinterCallback callback) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).queryPaperStatus(clientId, callback);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void queryCutterState(IPrinterCallback callback) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).queryCutterState(clientId, callback);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Forwards the callback to the service's voltage query.
     */
    public final void queryVoltage(IPrinterCallback callback) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).queryVoltage(clientId, callback);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void queryUptime(IPrinterCallback callback) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).queryUptime(clientId, callback);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void queryMemory(IPrinterCallback callback) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).queryMemory(clientId, callback);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Last of the single-callback queries; same forwarding shape as the ones above.
     */
    public final void queryModel(IPrinterCallback callback) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).queryModel(clientId, callback);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The boolean is sent between clientId and the callback.
     */
    public final void queryWithFlag(boolean enabled, IPrinterCallback callback) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).queryWithFlag(clientId, enabled, callback);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * setPrintCallback and registerPrintCallback reach two separate service methods; how each
     * stores or replaces the callback is decided on the service side.
     */
    public final void setPrintCallback(IPrinterCallback callback) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setPrintCallback(clientId, callback);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void registerPrintCallback(IPrinterCallback callback) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).registerPrintCallback(clientId, callback);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The scan result can only reach the caller through the callback.
     */
    public final void scanBarcode(IPrinterCallback callback) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).scanBarcode(clientId, callback);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike the other String getters, this one returns null, not "", when unbound or failing, so
     * callers must null-check the result.
     */
    public final String getPropertyValue(String type) {
        if (service == null) return null;
        try {
            return ((ZendeTraService) service).getPropertyValue(clientId, type);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * The setters from here on forward one value after clientId with no local range check; while
     * unbound a setting is dropped, and nothing here stores it for later.
     */
    public final void setMode(int mode) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setMode(clientId, mode);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setSpeedLevel(int level) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setSpeedLevel(clientId, level);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setIndent(int indent) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setIndent(clientId, indent);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setPrintMode(int mode) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setPrintMode(clientId, mode);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * setPrintDensityLevel, setDensity and setDarkness each reach their own service method;
     * nothing on this side links their values.
     */
    public final void setPrintDensityLevel(int density) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setPrintDensityLevel(clientId, density);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setRotation(int val) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setRotation(clientId, val);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setFontStyle(int style) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setFontStyle(clientId, style);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setPageMode(int pageMode) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setPageMode(clientId, pageMode);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The flag is sent as is; with no service, auto-feed stays however the service last had it.
     */
    public final void setAutoFeed(boolean enabled) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setAutoFeed(clientId, enabled);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setAutoCut(boolean autoCut) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setAutoCut(clientId, autoCut);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * x and y are forwarded after clientId without bounds checking.
     */
    public final void setCursorPosition(int x, int y) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setCursorPosition(clientId, x, y);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The wrapper takes index first, but the service gets value first, then clientId, then index.
     */
    public final void setProperty(int index, String value) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setProperty(value, clientId, index);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same argument reordering as setProperty: value, clientId, index.
     */
    public final void setOption(int index, String value) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setOption(value, clientId, index);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The float is forwarded unchanged; setFontScale below is a separate service call.
     */
    public final void setScale(float scale) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setScale(clientId, scale);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setFontScale(float scale) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setFontScale(clientId, scale);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setWrap(boolean wrap) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setWrap(clientId, wrap);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Width and height are sent in that order after clientId.
     */
    public final void setTableSize(int width, int height) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setTableSize(clientId, width, height);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setRotate(boolean rotate) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setRotate(clientId, rotate);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The timeout value is forwarded unchanged; its unit is whatever the service defines.
     */
    public final void setTimeout(int timeout) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setTimeout(clientId, timeout);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setPrintSpeed(int speed) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setPrintSpeed(clientId, speed);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setBarcodeWidth(int width) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setBarcodeWidth(clientId, width);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setCharSpacing(int spacing) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setCharSpacing(clientId, spacing);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setLineHeight(int height) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setLineHeight(clientId, height);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setLetterSpacing(int spacing) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setLetterSpacing(clientId, spacing);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setBarcodeHeight(int height) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setBarcodeHeight(clientId, height);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The level is an int, so callers pass the service's numeric code rather than a flag.
     */
    public final void setUnderline(int level) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setUnderline(clientId, level);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setQrSize(int size) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setQrSize(clientId, size);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setPowerSave(boolean enabled) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setPowerSave(clientId, enabled);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setDensity(int density) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setDensity(clientId, density);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setDarkness(int darkness) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setDarkness(clientId, darkness);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setTitle(String title) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setTitle(clientId, title);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setBorderWidth(int thickness) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setBorderWidth(clientId, thickness);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setPaperSize(int width) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setPaperSize(clientId, width);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setWidth(int width) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setWidth(clientId, width);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setBold(int bold) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setBold(clientId, bold);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setInverse(int inverse) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setInverse(clientId, inverse);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setCodePage(int codePage) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setCodePage(clientId, codePage);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * nGray goes straight through after clientId.
     */
    public final void setGray(int nGray) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setGray(clientId, nGray);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No lower bound is applied here, so a zero or negative count reaches the service unchanged.
     */
    public final void setCopies(int copies) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setCopies(clientId, copies);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setLineSpacing(int nLineSpacing) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setLineSpacing(clientId, nLineSpacing);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The four values are forwarded by position; the service sees top, right, labelWidth,
     * labelHeight in exactly this order.
     */
    public final void setMargins(int top, int right, int labelWidth, int labelHeight) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setMargins(clientId, top, right, labelWidth, labelHeight);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setOrientation(int orientation) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setOrientation(clientId, orientation);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only switches the mode flag on the service; it does not itself set margins or sizes.
     */
    public final void setIsLabelMode(boolean enabled) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setIsLabelMode(clientId, enabled);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void setFontSize(int fontSize) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setFontSize(clientId, fontSize);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both type and value are strings passed after clientId, so the service alone decides which
     * keys are accepted.
     */
    public final void setCustomValue(String type, String value) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setCustomValue(clientId, type, value);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public final void printBitmapRegion(String data, int x, int y, int width, int height) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).printTextLine(data, clientId, x, y, width, height);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * present starts false and is only overwritten on a successful call, so false covers absent
     * paper, an unbound service and a failed call.
     */
    public final boolean isPaperPresent() {
        if (service == null)
            return false;
        boolean present = false;
        try {
            present = ((ZendeTraService) service).isPaperPresent(clientId);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return present;
    }

    /**
     * -1 marks the unbound and the failed path.
     */
    public final int getDensityLevel() {
        if (service == null) return -1;
        try {
            return ((ZendeTraService) service).getDensityLevel(clientId);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return -1;
    }

    /**
     * -1 marks the unbound and the failed path, so it must not be one of the service's real status
     * codes if callers are to tell them apart.
     */
    public final int getStatus() {
        if (service == null) return -1;
        try {
            return ((ZendeTraService) service).getStatus(clientId);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return -1;
    }

    /**
     * false here can also mean the service is unbound or the call failed, not only that the
     * printer is offline.
     */
    public final boolean isOnline() {
        if (service == null) return false;
        try {
            return ((ZendeTraService) service).isOnline(clientId);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * -1 marks the unbound and the failed path.
     */
    public final int getBufferSize() {
        if (service == null) return -1;
        try {
            return ((ZendeTraService) service).getBufferSize(clientId);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return -1;
    }


    /**
     * Must run after service is set, or it returns without changing clientId; a null or empty name
     * also returns early, keeping the previous id.
     */
    public final void bindPrinterService(String name) {
        // The log appends the same test the guard below uses, followed by the name, so it shows
        // whether this call will proceed; a null name prints as "null".
        Log.d("ZendeTraLibrary_PrinterHelper", "绑定服务成功"+(service == null || name == null || name.equals("") || name.length() == 0)+"    "+name);
        if (service == null || name == null || name.equals("") || name.length() == 0) {
            return;
        }
        try {
            // On RemoteException clientId keeps its earlier value, which is 0 if no bind has
            // succeeded yet.
            clientId = ((ZendeTraService) service).checkPermission(name);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Falls back to "" on the unbound and the failed path.
     */
    public final String getModelName() {
        if (service == null) return "";
        try {
            return ((ZendeTraService) service).getModelName(clientId);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return "";
    }

    // The following calls go straight to the binder with only the client id as argument.
    public final void cancelPrintJob() {
        // The integer is the binder transaction code the receiving side dispatches on, so it must
        // match that side's numbering; nothing here checks it.
        transactWithClientId(2);
    }

    public final void clearBuffer() {
        transactWithClientId(21);
    }

    public final void flushBuffer() {
        transactWithClientId(38);
    }

    public final void resetPrinter() {
        transactWithClientId(39);
    }

    public final void feedPaper() {
        transactWithClientId(35);
    }

    /**
     * Needs service to be a ZendeTraService exposing its remote binder; it writes the interface
     * token and clientId, makes one blocking transaction and checks the reply for a remote
     * exception.
     */
    private void transactWithClientId(int code) {
        if (service == null) return;
        try {
            ZendeTraService printerService = (ZendeTraService) service;
            // Parcels come from a pool and must be recycled; the finally block below does that
            // even when transact or readException throws.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The token goes first because a receiving AIDL stub reads and checks it before
                // any argument.
                data.writeInterfaceToken("com.imin.printer.IZendeTraService");
                // clientId is the only argument, matching the helpers that call this with nothing
                // but a code.
                data.writeInt(clientId);
                if (!printerService.remote.transact(code, data, reply, 0)) {
                    int fallback = IPrinterService.Stub.fallbackCode;
                }
                // Rethrows an exception the remote side wrote into the reply; runtime ones such as
                // SecurityException propagate past the RemoteException catch below to the caller.
                reply.readException();
            } finally {
                // Recycling in finally returns both parcels to the pool on every path out of the
                // inner try.
                reply.recycle();
                data.recycle();
            }
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same empty-list fallback as getPrinterList; the success path returns the service's list
     * directly.
     */
    public final ArrayList getStatusList() {
        ArrayList statusList = new ArrayList<>();
        if (service == null) return statusList;
        try {
            statusList = ((ZendeTraService) service).getStatusList(clientId);
            return statusList;
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return statusList;
    }

    /**
     * Same empty-list fallback as getPrinterList; the success path returns the service's list
     * directly.
     */
    public final ArrayList getTaskList() {
        ArrayList taskList = new ArrayList();
        if (service == null) return taskList;
        try {
            taskList = ((ZendeTraService) service).getTaskList(clientId);
            return taskList;
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return taskList;
    }

    public final ArrayList getHistoryList() {
        ArrayList historyList = new ArrayList();
        if (service == null) return historyList;
        try {
            historyList = ((ZendeTraService) service).getHistoryList(clientId);
            return historyList;
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return historyList;
    }

    /**
     * Unlike the other list getters, this returns null, not an empty list, when unbound or
     * failing.
     */
    public final ArrayList getFileList(String path) {
        if (service == null) return null;
        try {
            return ((ZendeTraService) service).getFileList(clientId, path);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Same empty-list fallback as getPrinterList; the success path returns the service's list
     * directly.
     */
    public final ArrayList getSupportedModes() {
        ArrayList supportedModes = new ArrayList<>();
        if (service == null) return supportedModes;
        try {
            supportedModes = ((ZendeTraService) service).getSupportedModes(clientId);
            return supportedModes;
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return supportedModes;
    }

    public final ArrayList getErrorList() {
        ArrayList errorList = new ArrayList();
        if (service == null) return errorList;
        try {
            errorList = ((ZendeTraService) service).getErrorList(clientId);
            return errorList;
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return errorList;
    }

    /**
     * Same empty-list fallback as getPrinterList; the success path returns the service's list
     * directly.
     */
    public final ArrayList getPrintJobs() {
        ArrayList printJobs = new ArrayList();
        if (service == null) return printJobs;
        try {
            printJobs = ((ZendeTraService) service).getPrintJobs(clientId);
            return printJobs;
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return printJobs;
    }

    /**
     * Forwards the new name after clientId; getDeviceName reads it back through the service.
     */
    public final void setDeviceName(String name) {
        if (service == null) return;
        try {
            ((ZendeTraService) service).setDeviceName(clientId, name);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unbinds through the application context, not the context passed in. The binding therefore
     * has to have been made on the application context too, otherwise the platform rejects the
     * connection as not registered. The context argument gives that application context, and is
     * used for its null check and for the package name in the log. service and clientId are left
     * as they are.
     */
    public final void unbindPrinterService(Context context) {
        if (context != null && this.connection != null) {
            Log.d("ZendeTraLibrary_ZendeTraManager", context.getPackageName() + " unBindService!");
            context.getApplicationContext().unbindService(connection);
        } else {
            // Reached when either the context or the stored connection is null; only an error log
            // is written and nothing is thrown.
            Log.e("ZendeTraLibrary_ZendeTraManager", "unBindService parameter must be not null!");
        }
    }

    static {
        // Runs once when the class is initialised, so the shared instance and its connection exist
        // before any static access.
        ZendeTraManager manager = new ZendeTraManager();
        // The connection receives the manager it belongs to, so it can refer back to this
        // instance.
        manager.connection = new PrinterConnection(0, manager);
        instance = manager;
    }
}
