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

    public ImageParams() {
    }

    private ImageParams(Parcel in) {
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageParams> CREATOR = new Creator<ImageParams>() {
        @Override
        public ImageParams createFromParcel(Parcel in) {
            return new ImageParams(in);
        }

        @Override
        public ImageParams[] newArray(int size) {
            return new ImageParams[size];
        }
    };
}
