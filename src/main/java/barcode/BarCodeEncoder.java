package barcode;

import java.nio.charset.StandardCharsets;

import printer.thread.PrinterManager;

/**
 * Builds the ESC/POS barcode command, GS k m n d1...dn, and writes raw commands to the printer.
 */
public final class BarCodeEncoder {
    /**
     * The content each system takes, by type: 0 UPC-A, 1 UPC-E, 2 EAN13, 3 EAN8, 4 CODE39, 5 ITF,
     * 6 CODABAR, 7 CODE93, 8 CODE128.
     */
    private static final String[] PATTERNS = {
            "\\d{11,12}",
            "\\d{6,8}|\\d{11,12}",
            "\\d{12,13}",
            "\\d{7,8}",
            "[0-9A-Z $%*+\\-./]+",
            "(\\d\\d)+",
            "[A-Da-d][0-9$+\\-./:]+[A-Da-d]",
            "[\\x00-\\x7F]+",
            "[\\x00-\\x7F]+"};

    /**
     * @param type    the barcode system, 0 to 8 as in {@link #PATTERNS}
     * @param content the content
     * @return the GS k command, or null when the type is unknown or the content does not suit it
     */
    public static byte[] encode(int type, String content) {
        // String.matches must match the whole content. An unknown type, null content or content
        // that does not fit gives null.
        if (type < 0 || type >= PATTERNS.length || content == null || !content.matches(PATTERNS[type])) {
            return null;
        }
        // CODE128 content starts with its code set, {A, {B or {C; plain content is sent in set B.
        String data = type == 8 && !content.matches("\\{[ABC].*") ? "{B" + content : content;
        byte[] bytes = data.getBytes(StandardCharsets.US_ASCII);
        // The length goes in the single byte n, so data longer than 255 bytes cannot be sent. An
        // added "{B" counts towards the limit.
        if (bytes.length > 255) {
            return null;
        }
        byte[] command = new byte[bytes.length + 4];
        command[0] = 29;
        command[1] = 107;
        // This is the m of the length-prefixed form, 65 plus the type. For example CODE128 "No1"
        // gives 29, 107, 73, 5, then "{BNo1".
        command[2] = (byte) (65 + type);
        command[3] = (byte) bytes.length;
        System.arraycopy(bytes, 0, command, 4, bytes.length);
        return command;
    }

    /**
     * Hands the bytes to the printer, see {@link PrinterManager#sendData(byte[])}.
     */
    public void write(byte[] data) {
        PrinterManager.sendData(data);
    }
}
