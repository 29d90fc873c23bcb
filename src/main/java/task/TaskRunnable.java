package task;

import printer.thread.PrinterThread;
import runner.ThreadHandle;

/**
 * Runs the {@link ThreadHandle} that a mode-1 {@link PrinterThread} holds in its payload.
 */
public final class TaskRunnable implements Runnable {
    public final int id;
    public final Object target;

    public TaskRunnable(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    /**
     * Throws ClassCastException unless target is a PrinterThread whose payload is a ThreadHandle.
     */
    @Override
    public void run() {
        ((ThreadHandle) ((PrinterThread) target).payload).run();
    }
}
