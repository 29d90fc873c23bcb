package model;

/**
 * The outcome of a conversion that is queued instead of sent, see {@code ServiceDefaults.printQueue}.
 */
public final class PrintResult {
    /**
     * Until a conversion fills them, the flags are false and data and error are null.
     */
    public boolean success;
    public boolean done;
    public byte[] data;
    public String error;
}
