/*
 * A mutable record of one queued print step: a type code plus whichever argument fields that step
 * reads. Fields the step does not use keep their Java defaults of 0, false or null.
 */
package model;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Arrays;

import app.printer.PrinterType;

/**
 * One entry of {@code PrinterUtils.commandQueue}. {@link #type} selects the case of
 * {@code PrinterThread.processPrintTask}; the other fields carry that case's arguments.
 */
public final class PrintCommand {
    public int type;
    public byte[] data;
    public int alignment;
    public int intValue;
    public float floatValue;
    public Typeface typeface;
    public String text;
    public String firstText;
    public boolean antiWhite;
    public PrinterType printerType;
    public Bitmap bitmap;
    public ArrayList bitmaps;
    public String[] columnTexts;
    public int[] columnWidths;
    public int[] columnAligns;
    public int[] columnTextSizes;

    @Override
    public String toString() {
        // Shows data only by its length and leaves out the typeface, bitmaps and the column
        // widths, aligns and sizes.
        return "PrintCommand{type=" + type
                + ", intValue=" + intValue
                + ", floatValue=" + floatValue
                + ", alignment=" + alignment
                + ", text=" + text
                + ", antiWhite=" + antiWhite
                + ", data=" + (data == null ? "null" : data.length + " bytes")
                + ", columnTexts=" + Arrays.toString(columnTexts) + "}";
    }
}
