package barcode;

/**
 * Holds the shared {@link BarCodeEncoder}.
 */
public final class BarCodeEncoderHolder {
    /**
     * A single encoder for all callers; BarCodeEncoder has no fields.
     */
    public static final BarCodeEncoder INSTANCE = new BarCodeEncoder();
}
