package printerdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings of a QR code that the service prints for a text.
 * Sent to the printer service in its parcel form: size, then errorLevel.
 */
public final class QrCodeCallback implements Parcelable {
    /**
     * Size of a module in dots.
     */
    public int size;
    /**
     * Error correction level.
     */
    public int errorLevel;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The service reads size then errorLevel, so the order must stay; flags are unused.
        dest.writeInt(size);
        dest.writeInt(errorLevel);
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }
}
