package image;

import android.graphics.Bitmap;

/**
 * Gives an image for a text, such as a picture that the text names. Registered in
 * {@code support.ImageSourceRegistry.sources}.
 */
public interface ImageSource {

    /**
     * Takes the text and the width in dots that the caller lays the image out in.
     */
    Bitmap fetch(String text, int width);
}
