package app.printer;

/**
 * The ways of reaching the printer. {@link #value} is the number kept in
 * {@code PrinterUtils.connectType} and {@code PrinterManager.connectType}.
 */
public enum PrinterType {
    USB(0),
    BLUETOOTH(1),
    /**
     * These numbers are stored in connectType, so renumbering changes the meaning of stored
     * values.
     */
    SPI(3);

    public final int value;

    PrinterType(int value) {
        this.value = value;
    }
}
