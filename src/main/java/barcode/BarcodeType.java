package barcode;

/**
 * The barcode systems of the ESC/POS GS k command. ZendeTraManager.printBarcodeType sends the
 * constant's name() to the printer service.
 */
public enum BarcodeType {
    /**
     * The constants are in the order of BarCodeEncoder's type numbers, 0 to 8.
     */
    UPC_A,
    UPC_E,
    EAN13,
    EAN8,
    CODE39,
    ITF,
    CODABAR,
    CODE93,
    CODE128
}
