package runner;

/**
 * The work that a mode-1 {@code PrinterThread} hands to its executor.
 */
public interface ThreadHandle extends Runnable {
}
