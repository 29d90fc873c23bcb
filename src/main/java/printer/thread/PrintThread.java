package printer.thread;

import java.util.concurrent.TimeUnit;

/**
 * Writes the bytes of {@link PrinterManager#dataCache} to the printer of the current connection.
 */
public final class PrintThread implements Runnable {
    /**
     * True when no bytes wait to be written.
     */
    public static volatile boolean bufferCleared = true;
    public volatile boolean running = true;

    @Override
    public void run() {
        while (running) {
            byte[] data;
            try {
                // The timeout makes a cleared running flag take effect within about 200 ms. An
                // interrupt ends the thread.
                data = PrinterManager.dataCache.poll(200, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                return;
            }
            if (data == null) {
                continue;
            }
            PrinterManager.write(data);
            if (PrinterManager.dataCache.isEmpty()) {
                // Set only after a write, so true means the last queued bytes have been handed to
                // write, not only taken off the queue.
                bufferCleared = true;
            }
        }
    }
}
