package printerdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings of a bitmap that the service prints.
 * Sent to the printer service in its parcel form: width, then height.
 */
public final class ImageParams implements Parcelable {
    /**
     * Width in dots the bitmap is printed at.
     */
    public int width;
    /**
     * Height in dots the bitmap is printed at.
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
