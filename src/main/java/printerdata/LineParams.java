package printerdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A line of text with its alignment.
 * Sent to the printer service in its parcel form: text, then align.
 */
public final class LineParams implements Parcelable {
    /**
     * The text of the line.
     */
    public String text;
    /**
     * Alignment: 0 left, 1 centre, 2 right.
     */
    public int align;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Text may be null; Parcel.writeString writes it as a null string. The order must stay
        // text, then align.
        dest.writeString(text);
        dest.writeInt(align);
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }
}
