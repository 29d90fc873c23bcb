package printerdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings of the image that the service renders for a text.
 * Sent to the printer service in its parcel form: width, then height.
 */
public final class ImageDataCallback implements Parcelable {
    /**
     * Width of the image in dots.
     */
    public int width;
    /**
     * Height of the image in dots.
     */
    public int height;

    public ImageDataCallback() {
    }

    private ImageDataCallback(Parcel in) {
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

    public static final Creator<ImageDataCallback> CREATOR = new Creator<ImageDataCallback>() {
        @Override
        public ImageDataCallback createFromParcel(Parcel in) {
            return new ImageDataCallback(in);
        }

        @Override
        public ImageDataCallback[] newArray(int size) {
            return new ImageDataCallback[size];
        }
    };
}
