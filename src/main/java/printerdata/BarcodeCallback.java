package printerdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings of a barcode that the service prints for a text.
 * Sent to the printer service in its parcel form: width, then height.
 */
public final class BarcodeCallback implements Parcelable {
    /**
     * Width of a bar in dots.
     */
    public int width;
    /**
     * Height of the barcode in dots.
     */
    public int height;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The service reads width then height, so the order must stay; flags are unused.
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }
}
