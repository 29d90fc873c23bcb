package support;

import common.Logger;
import model.PrintCommand;

/**
 * Runs after an asynchronous send of a command and reports it done.
 */
public class PrintCallback implements Runnable {
    public final int id;
    public final PrintCommand command;

    public PrintCallback(int id, PrintCommand command) {
        this.id = id;
        this.command = command;
    }

    @Override
    public void run() {
        // Only logs. The id and command are kept for this line and for callers that read them.
        Logger.debug("PrintCallback", "sent " + id + " " + command);
    }
}
