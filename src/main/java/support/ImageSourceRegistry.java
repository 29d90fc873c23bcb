package support;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import image.ImageSource;

/**
 * The image sources that the caller registered; the print thread takes the first.
 */
public final class ImageSourceRegistry {
    /**
     * Copy-on-write, so the print thread reads without locking while callers add or remove
     * sources.
     */
    public static final List<ImageSource> sources = new CopyOnWriteArrayList<>();
}
