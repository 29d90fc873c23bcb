/*
 * Turns Java method calls into Binder transactions against a remote printer service. The methods
 * other than asBinder follow one pattern: take a request and a reply Parcel from the pool, write
 * the interface token and then the arguments in a fixed order, call transact on the remote binder
 * under a fixed code, run readException on the reply and, for queries, read one result after it.
 * The remote binder is the one piece of state they share, so it has to be set before the first
 * call. Callbacks go out as binders so the service can answer later, while many print calls fill
 * that slot with null. Both parcels are recycled in finally, reply first, whether the call returns
 * or throws.
 */
package zendetra;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import printercallback.IPrinterCallback;
import printercallback.IStatusCallback;
import printerdata.BarcodeCallback;
import printerdata.ImageDataCallback;
import printerdata.ImageParams;
import printerdata.LineParams;
import printerdata.PrintBlock;
import printerdata.QrCodeCallback;

/**
 * Client-side proxy that forwards each call to the remote printer service over Binder.
 * A failed transact only reads Stub.fallbackCode; the reply is still read afterwards.
 */
public final class ZendeTraService implements IPrinterService {
    /**
     * Binder of the service process that the proxy methods send through. If it is null, the first
     * method called throws NullPointerException at transact after the request parcel has been
     * filled, and its finally block still recycles both parcels.
     */
    public IBinder remote;

    /**
     * Hands back the stored remote binder, not this proxy. Code that passes the binder on
     * therefore points at the service process.
     */
    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * Code 25 carries the id and the bytes as one length-prefixed block. A null array goes out as
     * a length of -1 and an empty array as a length of 0, so the service can tell them apart.
     */
    public final void sendRawBytes(final int id, final byte[] bytes) throws RemoteException {
        // Pooled parcels: data holds the request and reply receives the answer. Both are released
        // in finally.
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            // The interface token has to come first, ahead of any argument. The receiving side
            // checks it before it reads the id, so a different token or a different position gets
            // the call rejected.
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeByteArray(bytes);
            // This slot is always filled with a null binder. The service reads a binder at this
            // position, so the write stays even though nothing is passed in it.
            data.writeStrongBinder(null);
            // Flag 0 makes this a two-way call. The thread blocks until the service has filled
            // reply, which is why reply can be read on the next line without waiting.
            if (!this.remote.transact(25, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            // readException reads the status header the service puts in front of the reply body.
            // If the service reported an exception, it is rethrown here on the calling thread and
            // nothing after it runs.
            reply.readException();
        }
        finally {
            // The finally order is reply, then data. It also runs when a write, transact or
            // readException throws, so a failed call returns no parcel to the pool that is still
            // in use.
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends the id and an empty binder slot on code 24. Nothing is read after the exception
     * header, so the call returns once the service has handled the request without reporting an
     * error.
     */
    public final void init(final int id) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeStrongBinder(null);
            if (!this.remote.transact(24, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Reports whether the printer is online, for the client with this id. The service sends an int,
     * and any nonzero value counts as true.
     */
    public final boolean isOnline(final int id) throws RemoteException {
        // Code 22 sends just the id, with no binder slot after it. The int in the reply is read
        // only after readException has consumed the status header.
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (!this.remote.transact(22, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
            // The int is read before the finally block recycles reply, so the returned boolean
            // does not depend on the parcel afterwards.
            return reply.readInt() != 0;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 163 takes the id, the text and a status callback binder. The outcome of the print comes
     * back through that callback, not through the reply, which holds only the exception header.
     */
    public final void printTextToCallback(final int id, final String text, final IStatusCallback callback) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            // The callback is written as a strong binder reference. The service receives a proxy
            // it can call into this process with. A null callback still fills the slot, so the
            // layout stays the same length.
            data.writeStrongBinder(callback);
            if (!this.remote.transact(163, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Same shape as printTextToCallback, but sent on code 161 and with a second string right after
     * the first. Both strings are read by position, so swapping text and value at a call site
     * compiles and silently changes what the service sees.
     */
    public final void printTextWithStatus(final int id, final String text, final String value, final IStatusCallback callback) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            data.writeString(value);
            data.writeStrongBinder(callback);
            if (!this.remote.transact(161, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 162 takes the id, one string, a string list and a status callback binder. Example:
     * ("A", ["x","y"]) writes the id, "A", a count of 2, "x", "y", then the binder.
     */
    public final void printListCallback(final int id, final String text, final List lines, final IStatusCallback callback) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            // writeStringList writes the size first and then each element as a string. A null list
            // goes out as -1. Because the List is raw, an element that is not a String fails with
            // ClassCastException while the list is written, before transact.
            data.writeStringList(lines);
            data.writeStrongBinder(callback);
            if (!this.remote.transact(162, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 154 with the id, the text and an IPrinterCallback binder. The callback type differs
     * from the IStatusCallback used by the text-with-callback calls, so the service answers
     * through the printer callback interface.
     */
    public final void printBarcodeType(final int id, final String text, final IPrinterCallback callback) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            data.writeStrongBinder(callback);
            if (!this.remote.transact(154, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 87 takes the id, one string and a null binder slot. A null text goes out as a -1 length
     * marker, which the service reads back as null, not as an empty string.
     */
    public final void printLineText(final int id, final String text) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            data.writeStrongBinder(null);
            if (!this.remote.transact(87, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 125 sends only the id and returns the string that follows the exception header. If the
     * service wrote a null string, readString gives null, so callers have to allow a null name.
     */
    public final String getDeviceName(final int id) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (!this.remote.transact(125, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
            return reply.readString();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 23 with just the id. The int after the exception header is returned as the service
     * wrote it, with no unit conversion or range check here.
     */
    public final int getBufferSize(final int id) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (!this.remote.transact(23, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
            return reply.readInt();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 96 writes the id, then the two strings in parameter order, then a null binder slot.
     * Example: printKeyValue(4, "Total", "9.50") writes 4, "Total", "9.50", null.
     */
    public final void printKeyValue(final int id, final String text, final String value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            data.writeString(value);
            data.writeStrongBinder(null);
            if (!this.remote.transact(96, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The boolean goes out as an int, 1 for true and 0 for false. Example: setAutoCut(2, true)
     * writes 2 then 1 on code 43, and false writes 2 then 0.
     */
    public final void setAutoCut(final int id, final boolean enabled) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(enabled ? 1 : 0);
            if (!this.remote.transact(43, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 49 takes the id and one int with no binder slot. The value is not range-checked here,
     * and an exception the service raises for it is rethrown by readException.
     */
    public final void setLineSpacing(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(49, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 52 takes the id and one int. It has the same two-int layout as setQrSize on 53 and
     * setBorderWidth on 54, so the transaction code alone decides which setting changes.
     */
    public final void setIndent(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(52, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 54 takes the id and the width as a plain int. Nothing checks for zero or negative
     * values before they are sent.
     */
    public final void setBorderWidth(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(54, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 53 takes the id and one int. The two-int layout matches setIndent, so only the code
     * sets this call apart.
     */
    public final void setQrSize(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(53, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 152 takes the id and one int. setSpeedLevel uses the same layout on code 11, so the two
     * calls reach separate handlers even though their arguments look alike.
     */
    public final void setPrintSpeed(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(152, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 145 takes the id and a printer callback binder. No value is read from the reply, so the
     * width reaches the caller only through the callback.
     */
    public final void queryPaperWidth(final int id, final IPrinterCallback callback) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeStrongBinder(callback);
            if (!this.remote.transact(145, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 46 takes the id and one int. getDensityLevel reads a level back on code 20, while
     * setDensity on 89 and setDarkness on 122 are separate setters with the same request layout.
     */
    public final void setPrintDensityLevel(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(46, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The wire order differs from the parameter order: the id goes first and the text second.
     * Example: printTextLine("A", 1, 2, 3, 4, 5) writes 1, "A", 2, 3, 4, 5 and a null binder on
     * code 129.
     */
    public final void printTextLine(final String text, final int id, final int value1, final int value2, final int value3, final int value4) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            data.writeInt(value1);
            data.writeInt(value2);
            data.writeInt(value3);
            data.writeInt(value4);
            // The trailing null binder keeps the request length fixed for the handler on code 129.
            // The four ints ahead of it are read by position.
            data.writeStrongBinder(null);
            if (!this.remote.transact(129, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The text is written before value1 and value2 even though it is the last parameter. For
     * example, printTextFit(1, 8, 100, "abc") sends 1, "abc", 8, 100.
     */
    public final void printTextFit(final int id, final int value1, final int value2, final String text) throws RemoteException {
        // Code 82. value1 and value2 go out as raw ints with no checks, and the null binder closes
        // the request.
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            data.writeInt(value1);
            data.writeInt(value2);
            data.writeStrongBinder(null);
            if (!this.remote.transact(82, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Uses the same wire layout as printTextFit, with id, text, value1, value2 and a null binder,
     * but goes to a different transaction code.
     */
    public final void printTextAt(final int id, final int value1, final int value2, final String text) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            data.writeInt(value1);
            data.writeInt(value2);
            data.writeStrongBinder(null);
            // Code 131 is the only difference between this request and printTextFit. If either
            // code changes to match the other, both methods reach the same handler.
            if (!this.remote.transact(131, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends the id and an int on code 121. setBoldEnabled on code 42 sends a 1/0 flag instead, so
     * the two calls are not interchangeable.
     */
    public final void setBold(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(121, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The text parameter comes first, but the id is written first. Example: printTextBlock("T", 3,
     * 10, 20, 30) writes 3, "T", 10, 20, 30 and a null binder on code 86.
     */
    public final void printTextBlock(final String text, final int id, final int value1, final int value2, final int value3) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            data.writeInt(value1);
            data.writeInt(value2);
            data.writeInt(value3);
            data.writeStrongBinder(null);
            if (!this.remote.transact(86, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 57 takes the id and one string, followed by a null binder slot. The string is written
     * as is, with no encoding step on this side.
     */
    public final void printRaw(final int id, final String text) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            data.writeStrongBinder(null);
            if (!this.remote.transact(57, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Parameter order is text, id, value; wire order is id, text, value, null binder. Example:
     * setProperty("k", 1, 5) writes 1, "k", 5 on code 81.
     */
    public final void setProperty(final String text, final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            data.writeInt(value);
            data.writeStrongBinder(null);
            if (!this.remote.transact(81, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Same layout as setProperty, sent on code 88. The two calls differ only in which service
     * handler receives the request.
     */
    public final void setOption(final String text, final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            data.writeInt(value);
            data.writeStrongBinder(null);
            if (!this.remote.transact(88, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 141 writes the id, then an optional bitmap and then the image parameters. The bitmap
     * carries a presence flag; the parameters do not get a 0 branch.
     */
    public final void printImageWithParams(final int id, final Bitmap bitmap, final ImageParams imageParams) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            // Presence flag for the bitmap: 1 followed by the bitmap's own parcel form, or 0 with
            // nothing after it. The service reads the flag first to decide whether to unparcel a
            // bitmap.
            if (bitmap != null) {
                data.writeInt(1);
                bitmap.writeToParcel(data, 0);
            }
            else {
                data.writeInt(0);
            }
            // The presence flag for imageParams is a constant 1, and writeToParcel is called on it
            // directly. A null imageParams throws NullPointerException before transact, and
            // finally still recycles both parcels.
            data.writeInt(1);
            imageParams.writeToParcel(data, 0);
            if (!this.remote.transact(141, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 139. QrCodeCallback is written as a Parcelable, with a leading 1 flag and its
     * writeToParcel data, not as a binder. Its fields are copied into the request rather than
     * giving the service an object to call.
     */
    public final void printWithQrCodeCallback(final int id, final String text, final QrCodeCallback qrCodeCallback) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            data.writeInt(1);
            // A null qrCodeCallback throws NullPointerException here, before anything is sent. The
            // finally block still returns both parcels to the pool.
            qrCodeCallback.writeToParcel(data, 0);
            if (!this.remote.transact(139, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 137 sends the id and one LineParams as a flagged Parcelable. There are no other
     * arguments and no binder slot.
     */
    public final void printWithTableCallback(final int id, final LineParams lineParams) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(1);
            // lineParams has to be non-null; it is dereferenced for writeToParcel right after the
            // constant 1 flag.
            lineParams.writeToParcel(data, 0);
            if (!this.remote.transact(137, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 143 takes the id, one int and a null binder slot. No result comes back, so the call
     * returns once the service has accepted the request without an exception.
     */
    public final void cancelTask(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            data.writeStrongBinder(null);
            if (!this.remote.transact(143, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The callback binder lets the service call into this process.
     */
    public final void queryDeviceInfo(final int id, final IPrinterCallback callback) throws RemoteException {
        // Code 155 takes the id and a printer callback binder. The reply holds only the exception
        // header, so the device information comes back through the callback.
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeStrongBinder(callback);
            if (!this.remote.transact(155, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 16 takes the id and the callback binder. The service can only match this to an earlier
     * registration through the binder identity, so the same callback object has to be passed here
     * as the one that was registered.
     */
    public final void unregisterListener(final int id, final IPrinterCallback callback) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeStrongBinder(callback);
            if (!this.remote.transact(16, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 140 writes the id, the text and an ImageDataCallback as a Parcelable with a 1 flag. The
     * callback's data is copied into the request; it is not a binder the service calls back.
     */
    public final void printQrCode(final int id, final String text, final ImageDataCallback imageDataCallback) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            data.writeInt(1);
            imageDataCallback.writeToParcel(data, 0);
            if (!this.remote.transact(140, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 138 follows the same layout as printQrCode, with a BarcodeCallback as the flagged
     * Parcelable. A null barcodeCallback throws NullPointerException before the request is sent.
     */
    public final void printStringCallback(final int id, final String text, final BarcodeCallback barcodeCallback) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            data.writeInt(1);
            barcodeCallback.writeToParcel(data, 0);
            if (!this.remote.transact(138, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 156 writes the id, a flagged bitmap, two ints and a null binder. Example:
     * printBitmapAt(1, null, 8, 16) writes 1, 0, 8, 16 and a null binder.
     */
    public final void printBitmapAt(final int id, final Bitmap bitmap, final int value1, final int value2) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (bitmap != null) {
                data.writeInt(1);
                bitmap.writeToParcel(data, 0);
            }
            else {
                data.writeInt(0);
            }
            data.writeInt(value1);
            data.writeInt(value2);
            data.writeStrongBinder(null);
            if (!this.remote.transact(156, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 130 writes the id, the text, seven ints in parameter order and a null binder slot. The
     * seven ints are read by position, so reordering the arguments at a call site changes their
     * meaning without a compile error.
     */
    public final void printFormattedText(final int id, final String text, final int value1, final int value2, final int value3, final int value4, final int value5, final int value6, final int value7) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            data.writeInt(value1);
            data.writeInt(value2);
            data.writeInt(value3);
            data.writeInt(value4);
            data.writeInt(value5);
            data.writeInt(value6);
            data.writeInt(value7);
            data.writeStrongBinder(null);
            if (!this.remote.transact(130, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 132 writes the id, the text, five ints and a null binder. printTextWrapped on code 80
     * and printBarcodeWithSize on code 133 use exactly the same layout.
     */
    public final void printTextStyled(final int id, final String text, final int value1, final int value2, final int value3, final int value4, final int value5) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            data.writeInt(value1);
            data.writeInt(value2);
            data.writeInt(value3);
            data.writeInt(value4);
            data.writeInt(value5);
            data.writeStrongBinder(null);
            if (!this.remote.transact(132, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Same wire layout as printTextStyled but sent on code 80. Only the transaction code keeps the
     * two requests apart.
     */
    public final void printTextWrapped(final int id, final String text, final int value1, final int value2, final int value3, final int value4, final int value5) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            data.writeInt(value1);
            data.writeInt(value2);
            data.writeInt(value3);
            data.writeInt(value4);
            data.writeInt(value5);
            data.writeStrongBinder(null);
            if (!this.remote.transact(80, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 142 sends the id and one PrintBlock as a flagged Parcelable. A null printBlock throws
     * before transact.
     */
    public final void printTable(final int id, final PrintBlock printBlock) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(1);
            printBlock.writeToParcel(data, 0);
            if (!this.remote.transact(142, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 47 takes the id and one int. setCharSpacing sends the same layout on code 92 to a
     * separate handler.
     */
    public final void setLetterSpacing(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(47, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 36 takes the id and one int, with no binder slot and no range check.
     */
    public final void setWidth(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(36, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 37 takes the id and one int. setLineSpacing on code 49 has the same layout but reaches
     * a different handler.
     */
    public final void setLineHeight(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(37, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 45 takes the id and one int. Nothing is read back after the exception header.
     */
    public final void setNotch(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(45, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 44 sends an int value. setUnderlineEnabled on code 29 sends a 1/0 flag instead.
     */
    public final void setUnderline(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(44, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 122 takes the id and one int. The other density-like setters use codes 46 and 89 with
     * the same layout.
     */
    public final void setDarkness(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(122, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 85 takes the id and one int. The matching height setter uses code 17, so the two
     * dimensions do not share a code.
     */
    public final void setBarcodeWidth(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(85, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 17 takes the id and one int, the same layout as setBarcodeWidth on a different code.
     */
    public final void setBarcodeHeight(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(17, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 11 takes the id and one int. It is separate from setPrintSpeed on code 152.
     */
    public final void setSpeedLevel(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(11, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The bitmap is the first parameter but is written after the id. A 0 flag in its place tells the
     * service that no bitmap follows.
     */
    public final void printBitmap(final Bitmap bitmap, final int id) throws RemoteException {
        // Code 71 sends the id, the flagged bitmap and a null binder slot. printImage on code 102
        // writes exactly the same bytes.
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (bitmap != null) {
                data.writeInt(1);
                // Bitmap.writeToParcel with flags 0 writes the pixels and the bitmap's
                // configuration into the request. Large bitmaps make the transaction large.
                bitmap.writeToParcel(data, 0);
            }
            else {
                data.writeInt(0);
            }
            // The null binder follows the bitmap data, or directly follows the 0 flag when the
            // bitmap is absent.
            data.writeStrongBinder(null);
            if (!this.remote.transact(71, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 103 sends the id, the flagged bitmap, one int and a null binder. Example:
     * printBitmapScaled(null, 2, 50) writes 2, 0, 50, null.
     */
    public final void printBitmapScaled(final Bitmap bitmap, final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (bitmap != null) {
                data.writeInt(1);
                bitmap.writeToParcel(data, 0);
            }
            else {
                data.writeInt(0);
            }
            data.writeInt(value);
            data.writeStrongBinder(null);
            if (!this.remote.transact(103, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 73 sends the id, a typed list and a null binder slot. The raw ArrayList must hold
     * Parcelable items, because writeTypedList calls writeToParcel on each element.
     */
    public final void printTypedList(final int id, final ArrayList items) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            // writeTypedList writes the element count and then, for each element, 1 with its data
            // or 0 for a null element. A null list goes out as a count of -1.
            data.writeTypedList(items);
            data.writeStrongBinder(null);
            if (!this.remote.transact(73, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The list parameter comes first, but the id is written first, then the list, then the int.
     * Example: printTypedListAt(items, 3, 7) writes 3, the list, 7 and a null binder on code 74.
     */
    public final void printTypedListAt(final ArrayList items, final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeTypedList(items);
            data.writeInt(value);
            data.writeStrongBinder(null);
            if (!this.remote.transact(74, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 102 uses the same bytes as printBitmap on code 71, so only the code decides which
     * handler prints the image.
     */
    public final void printImage(final Bitmap bitmap, final int id) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (bitmap != null) {
                data.writeInt(1);
                bitmap.writeToParcel(data, 0);
            }
            else {
                data.writeInt(0);
            }
            data.writeStrongBinder(null);
            if (!this.remote.transact(102, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 72 sends the id, the flagged bitmap, one int and a null binder. This is the same layout
     * as printBitmapScaled on code 103.
     */
    public final void printImageAt(final Bitmap bitmap, final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (bitmap != null) {
                data.writeInt(1);
                bitmap.writeToParcel(data, 0);
            }
            else {
                data.writeInt(0);
            }
            data.writeInt(value);
            data.writeStrongBinder(null);
            if (!this.remote.transact(72, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 76 writes the id, a string array and three int arrays, then a null binder. Each array
     * goes out with its own length prefix, so they are not forced to be the same length here.
     */
    public final void printTableRows(final int id, final String[] texts, final int[] values1, final int[] values2, final int[] values3) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            // writeStringArray and writeIntArray write -1 for a null array. A null argument
            // therefore does not throw on this side and reaches the service as an absent array.
            data.writeStringArray(texts);
            data.writeIntArray(values1);
            data.writeIntArray(values2);
            data.writeIntArray(values3);
            data.writeStrongBinder(null);
            if (!this.remote.transact(76, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Uses the same layout as printTableRows, but on code 75 instead of 76.
     */
    public final void printTableData(final int id, final String[] texts, final int[] values1, final int[] values2, final int[] values3) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeStringArray(texts);
            data.writeIntArray(values1);
            data.writeIntArray(values2);
            data.writeIntArray(values3);
            data.writeStrongBinder(null);
            if (!this.remote.transact(75, data, reply, 0)) {
                // Code 75 is what separates this request from printTableRows. The arrays are
                // written in the same order: texts, values1, values2, values3.
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The text parameter comes first, but the id is written first: printLine("x", 1, 2) writes 1,
     * "x", 2 and a null binder on code 70. setTextAlign, setProperty and setOption share this
     * layout.
     */
    public final void printLine(final String text, final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            data.writeInt(value);
            data.writeStrongBinder(null);
            if (!this.remote.transact(70, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 133 uses the same id, text, five ints and null binder layout as printTextStyled and
     * printTextWrapped.
     */
    public final void printBarcodeWithSize(final int id, final String text, final int value1, final int value2, final int value3, final int value4, final int value5) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            data.writeInt(value1);
            data.writeInt(value2);
            data.writeInt(value3);
            data.writeInt(value4);
            data.writeInt(value5);
            data.writeStrongBinder(null);
            if (!this.remote.transact(133, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 120 takes the id and one int. The int is passed through unchanged.
     */
    public final void setFlag(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(120, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 19 takes the id and one int, with no binder slot.
     */
    public final void setInverse(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(19, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 13 sends an int value. setRotate on code 41 sends a 1/0 flag instead, so the two calls
     * take different argument types.
     */
    public final void setRotation(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(13, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 6 takes the id and a callback binder. isPaperPresent on 119 and getPaperState on 12
     * return their answer in the reply instead of through a callback.
     */
    public final void queryPaperStatus(final int id, final IPrinterCallback callback) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeStrongBinder(callback);
            if (!this.remote.transact(6, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 104 delivers the model through the callback. getModelName on code 10 returns a string
     * directly in the reply.
     */
    public final void queryModel(final int id, final IPrinterCallback callback) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeStrongBinder(callback);
            if (!this.remote.transact(104, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 28 takes the id and a callback binder. The scan result is not in the reply, so it can
     * only arrive through the callback.
     */
    public final void scanBarcode(final int id, final IPrinterCallback callback) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeStrongBinder(callback);
            if (!this.remote.transact(28, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 110 takes the id and a callback binder. The reply carries no value past the exception
     * header.
     */
    public final void queryVoltage(final int id, final IPrinterCallback callback) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeStrongBinder(callback);
            if (!this.remote.transact(110, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * This is the only call with no id. The package name comes right after the token, followed by a
     * null binder slot, and the int result is read after the exception header.
     */
    public final int checkPermission(final String packageName) throws RemoteException {
        // Code 1 sends the package name as a plain string. A null name goes out as a -1 length
        // marker.
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeString(packageName);
            data.writeStrongBinder(null);
            if (!this.remote.transact(1, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
            // The int result is read only after readException succeeds. If the service reports an
            // exception, no result is returned and the exception propagates.
            return reply.readInt();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 4 takes the id and a callback binder. The status is delivered through the callback.
     */
    public final void requestStatusCallback(final int id, final IPrinterCallback callback) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeStrongBinder(callback);
            if (!this.remote.transact(4, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 15 takes the id and a callback binder, with no value read back.
     */
    public final void queryUptime(final int id, final IPrinterCallback callback) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeStrongBinder(callback);
            if (!this.remote.transact(15, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 126 sends only the id and returns the string from the reply, which can be null if the
     * service wrote a null string.
     */
    public final String getHardwareVersion(final int id) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (!this.remote.transact(126, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
            return reply.readString();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 3 takes the id and a callback binder. The cutter state reaches the caller through the
     * callback.
     */
    public final void queryCutterState(final int id, final IPrinterCallback callback) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeStrongBinder(callback);
            if (!this.remote.transact(3, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 128 delivers the firmware version through the callback. getFirmwareVersion on code 123
     * returns it directly as a string.
     */
    public final void queryFirmwareVersion(final int id, final IPrinterCallback callback) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeStrongBinder(callback);
            if (!this.remote.transact(128, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 123 sends only the id and returns the string after the exception header, possibly null.
     */
    public final String getFirmwareVersion(final int id) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (!this.remote.transact(123, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
            return reply.readString();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 7 sends only the id and returns one string. A null from the service passes straight
     * through to the caller.
     */
    public final String getVendorName(final int id) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (!this.remote.transact(7, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
            return reply.readString();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 10 sends only the id and returns one string. It differs from queryModel, which uses a
     * callback.
     */
    public final String getModelName(final int id) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (!this.remote.transact(10, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
            return reply.readString();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 124 returns a list of strings built from the reply. createStringArrayList returns null
     * when the service wrote a length of -1, and an empty list for a length of 0.
     */
    public final ArrayList getPrinterList(final int id) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (!this.remote.transact(124, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
            // The list is built as a new ArrayList before finally recycles reply, so the caller
            // keeps it after the parcel is reused.
            return reply.createStringArrayList();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 56 sends only the id and returns a string list, or null if the service wrote a null
     * list.
     */
    public final ArrayList getTaskList(final int id) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (!this.remote.transact(56, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
            return reply.createStringArrayList();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The path narrows the query. The service returns a string list, and that list can be null.
     */
    public final ArrayList getFileList(final int id, final String path) throws RemoteException {
        // Code 164 sends the id and then the path as a string. A null path goes out as a -1 length
        // marker.
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(path);
            if (!this.remote.transact(164, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
            return reply.createStringArrayList();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 55 sends only the id and returns a string list that can be null or empty.
     */
    public final ArrayList getErrorList(final int id) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (!this.remote.transact(55, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
            return reply.createStringArrayList();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 115 returns a list of strings. getStatus on code 8 returns a single int instead.
     */
    public final ArrayList getStatusList(final int id) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (!this.remote.transact(115, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
            return reply.createStringArrayList();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 117 sends only the id and returns a string list, possibly null.
     */
    public final ArrayList getHistoryList(final int id) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (!this.remote.transact(117, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
            return reply.createStringArrayList();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 119 reads an int and converts it with a != 0 test. Example: a reply int of 1 or 5
     * returns true, and 0 returns false.
     */
    public final boolean isPaperPresent(final int id) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (!this.remote.transact(119, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
            return reply.readInt() != 0;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 9 sends only the id and returns one string, possibly null.
     */
    public final String getSerialNumber(final int id) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (!this.remote.transact(9, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
            return reply.readString();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 118 sends only the id and returns a string list, possibly null.
     */
    public final ArrayList getSupportedModes(final int id) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (!this.remote.transact(118, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
            return reply.createStringArrayList();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 116 sends only the id and returns a string list. The layout matches the other list
     * getters apart from the code.
     */
    public final ArrayList getPrintJobs(final int id) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (!this.remote.transact(116, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
            return reply.createStringArrayList();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Looks up one value by its key. The result can be null when the service writes a null
     * string.
     */
    public final String getPropertyValue(final int id, final String key) throws RemoteException {
        // Code 165 writes the id and then the key. The key is read by position after the id.
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(key);
            if (!this.remote.transact(165, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
            return reply.readString();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 12 returns the raw int state with no mapping here. isPaperPresent on code 119 turns its
     * int into a boolean instead.
     */
    public final int getPaperState(final int id) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (!this.remote.transact(12, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
            return reply.readInt();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 20 returns the raw int from the reply. The matching setter, setPrintDensityLevel, uses
     * code 46.
     */
    public final int getDensityLevel(final int id) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (!this.remote.transact(20, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
            return reply.readInt();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 14 sends only the id and returns the int after the exception header.
     */
    public final int getPrintWidth(final int id) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (!this.remote.transact(14, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
            return reply.readInt();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 8 sends only the id and returns one int, with no conversion.
     */
    public final int getStatus(final int id) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            if (!this.remote.transact(8, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
            return reply.readInt();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 159 sends the boolean as 1 or 0 after the id. Example: setAutoFeed(1, false) writes 1,
     * 0.
     */
    public final void setAutoFeed(final int id, final boolean enabled) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(enabled ? 1 : 0);
            if (!this.remote.transact(159, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 30 writes the id, the flag as 1 or 0 and then a callback binder. The answer is
     * delivered through the callback.
     */
    public final void queryWithFlag(final int id, final boolean enabled, final IPrinterCallback callback) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(enabled ? 1 : 0);
            data.writeStrongBinder(callback);
            if (!this.remote.transact(30, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 68 takes the id and the flag as a 1 or 0 int, with no binder slot.
     */
    public final void setPowerSave(final int id, final boolean enabled) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(enabled ? 1 : 0);
            if (!this.remote.transact(68, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 59 writes the id, two strings and a null binder. This is the same layout as
     * printKeyValue on code 96.
     */
    public final void setCustomValue(final int id, final String text, final String value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            data.writeString(value);
            data.writeStrongBinder(null);
            if (!this.remote.transact(59, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 111 takes the id and a callback binder. setPrintCallback on code 5 and
     * unregisterListener on code 16 send the same id-plus-binder layout to different handlers.
     */
    public final void registerPrintCallback(final int id, final IPrinterCallback callback) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeStrongBinder(callback);
            if (!this.remote.transact(111, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 5 takes the id and a callback binder. The layout is identical to registerPrintCallback,
     * so only the code separates the two.
     */
    public final void setPrintCallback(final int id, final IPrinterCallback callback) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeStrongBinder(callback);
            if (!this.remote.transact(5, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 84 takes the id and one int. There is no unit conversion here, so the value goes out
     * exactly as passed.
     */
    public final void setTimeout(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(84, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 146 takes the id and a callback binder. The temperature arrives through the callback.
     */
    public final void queryTemperature(final int id, final IPrinterCallback callback) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeStrongBinder(callback);
            if (!this.remote.transact(146, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 157 takes the id and a callback binder, with nothing read back.
     */
    public final void queryMemory(final int id, final IPrinterCallback callback) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeStrongBinder(callback);
            if (!this.remote.transact(157, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 83 takes the id and one int, passed through unchanged.
     */
    public final void setPrinterModel(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(83, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 62 takes the id and one int. No mapping of the value happens on this side.
     */
    public final void setCodePage(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(62, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 67 sends the value with writeFloat as four bytes. The service has to read a float at
     * that position, not an int.
     */
    public final void setFontScale(final int id, final float value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            // writeFloat keeps the fractional part. Example: 1.5f arrives as 1.5, where an int
            // slot would have carried 1.
            data.writeFloat(value);
            if (!this.remote.transact(67, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 66 has the same id-plus-float layout as setFontScale, on a different code.
     */
    public final void setScale(final int id, final float value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeFloat(value);
            if (!this.remote.transact(66, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 50 writes the id and four ints in parameter order, with no binder slot.
     */
    public final void drawLine(final int id, final int value1, final int value2, final int value3, final int value4) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value1);
            data.writeInt(value2);
            data.writeInt(value3);
            data.writeInt(value4);
            if (!this.remote.transact(50, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 51 uses the same five-int layout as drawLine. The four values are read by position, so
     * their order at call sites matters.
     */
    public final void setMargins(final int id, final int value1, final int value2, final int value3, final int value4) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value1);
            data.writeInt(value2);
            data.writeInt(value3);
            data.writeInt(value4);
            if (!this.remote.transact(51, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 48 writes the id and two ints, the same layout as setCursorPosition on code 40.
     */
    public final void setTableSize(final int id, final int value1, final int value2) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value1);
            data.writeInt(value2);
            if (!this.remote.transact(48, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 63 takes the id and one int, passed through unchanged.
     */
    public final void setPaperSize(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(63, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 79 takes the id and one int, with no binder slot.
     */
    public final void setPaperType(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(79, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 64 sends the flag as 1 or 0 after the id.
     */
    public final void setWrap(final int id, final boolean enabled) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(enabled ? 1 : 0);
            if (!this.remote.transact(64, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 26 takes a 1/0 flag. setAutoCut uses the same layout on code 43 to reach another
     * handler.
     */
    public final void setCutEnabled(final int id, final boolean enabled) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(enabled ? 1 : 0);
            if (!this.remote.transact(26, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 78 takes the id and one int. setPrintMode on 77 and setPageMode on 90 share this
     * layout.
     */
    public final void setMode(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(78, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Unlike setTitle, this writes no binder slot after the string.
     */
    public final void setDeviceName(final int id, final String text) throws RemoteException {
        // Code 61 writes the id and one string and stops, with no binder slot after it.
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            if (!this.remote.transact(61, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 77 takes the id and one int. It sits next to setMode's code 78, with the same layout.
     */
    public final void setPrintMode(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(77, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Writes a null binder slot after the text, so its layout differs from setDeviceName.
     */
    public final void setTitle(final int id, final String text) throws RemoteException {
        // Code 69 writes the id, the text and then a null binder.
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            data.writeStrongBinder(null);
            if (!this.remote.transact(69, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 60 takes the id and one int, passed through unchanged.
     */
    public final void setOrientation(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(60, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 92 takes the id and one int. setLetterSpacing uses code 47 with the same layout.
     */
    public final void setCharSpacing(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(92, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 90 takes the id and one int, the same layout as setMode and setPrintMode.
     */
    public final void setPageMode(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(90, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The text parameter comes first, but the wire order is id, text, value and a null binder on
     * code 58. Example: setTextAlign("a", 1, 2) writes 1, "a", 2, null.
     */
    public final void setTextAlign(final String text, final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeString(text);
            data.writeInt(value);
            data.writeStrongBinder(null);
            if (!this.remote.transact(58, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 94 takes the id and one int, with no binder slot.
     */
    public final void setFontSize(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(94, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 93 takes the id and one int, one code below setFontSize.
     */
    public final void setFontStyle(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(93, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 65 sends the flag as 1 or 0 after the id.
     */
    public final void setIsLabelMode(final int id, final boolean enabled) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(enabled ? 1 : 0);
            if (!this.remote.transact(65, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 29 takes a 1/0 flag. setUnderline on code 44 takes an int value instead.
     */
    public final void setUnderlineEnabled(final int id, final boolean enabled) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(enabled ? 1 : 0);
            if (!this.remote.transact(29, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 42 takes a 1/0 flag. setBold on code 121 sends an int value instead.
     */
    public final void setBoldEnabled(final int id, final boolean enabled) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(enabled ? 1 : 0);
            if (!this.remote.transact(42, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 41 takes a 1/0 flag. setRotation on code 13 sends an int instead.
     */
    public final void setRotate(final int id, final boolean enabled) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(enabled ? 1 : 0);
            if (!this.remote.transact(41, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 91 takes the id and the count as an int. Zero and negative counts are not filtered
     * here.
     */
    public final void setCopies(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(91, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 95 takes the id and one int, passed through unchanged.
     */
    public final void setGray(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(95, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 89 takes the id and one int. The layout matches setDarkness and setPrintDensityLevel,
     * which use other codes.
     */
    public final void setDensity(final int id, final int value) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value);
            if (!this.remote.transact(89, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 40 writes the id and then the two ints in parameter order. Example:
     * setCursorPosition(1, 10, 20) writes 1, 10, 20.
     */
    public final void setCursorPosition(final int id, final int value1, final int value2) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.imin.printer.IZendeTraService");
            data.writeInt(id);
            data.writeInt(value1);
            data.writeInt(value2);
            if (!this.remote.transact(40, data, reply, 0)) {
                final int code = Stub.fallbackCode;
            }
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

}
