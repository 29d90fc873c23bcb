package callback;

import model.PrintCommand;
import support.PrintCallback;

/**
 * The callback of the second asynchronous send type.
 */
public final class PrintCallbackTwo extends PrintCallback {

    /**
     * Passes id and command unchanged to PrintCallback.
     */
    public PrintCallbackTwo(int id, PrintCommand command) {
        super(id, command);
    }
}
