package status;

import java.util.concurrent.LinkedBlockingQueue;

import printer.thread.PrinterManager;

/**
 * Asks the printer for its status, DLE EOT 4, at an interval; {@link ReadThread} takes the reply.
 */
public final class PrinterStatusThread implements Runnable {
    /**
     * DLE EOT 4 asks for the paper roll sensor status.
     */
    private static final byte[] STATUS_REQUEST = {16, 4, 4};
    /**
     * A missing reply is reported as -1 after about one interval.
     */
    private static final long INTERVAL_MS = 500;

    /**
     * The requests sent and not answered yet.
     */
    public static final LinkedBlockingQueue<byte[]> requests = new LinkedBlockingQueue<>();
    public volatile boolean running = true;

    @Override
    public void run() {
        while (running) {
            // A request still open from the last round got no answer: the status is unknown.
            if (!requests.isEmpty()) {
                requests.clear();
                PrinterManager.reportStatus(-1);
            }
            // Recorded before it is sent, so that ReadThread finds it however soon the reply comes.
            requests.offer(STATUS_REQUEST);
            // A write that fails or writes nothing withdraws the request, so the next round does
            // not count it as unanswered. remove finds it because the same array instance was
            // offered.
            if (PrinterManager.write(STATUS_REQUEST) <= 0) {
                requests.remove(STATUS_REQUEST);
            }
            synchronized (this) {
                try {
                    // Waits on this object; askNow() ends the wait early.
                    wait(INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /**
     * Ends the current wait, so the next request goes out now.
     */
    public synchronized void askNow() {
        notifyAll();
    }
}
