package zendetra;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.Executor;

/**
 * The connection to the printer service that ZendeTraManager binds. It is also the Executor that
 * PrinterThread is given.
 */
public final class PrinterConnection implements ServiceConnection, Executor {
    /**
     * Stored as given. ZendeTraManager builds its connection with 0.
     */
    public final int mode;
    /**
     * The manager whose service and client id this connection sets.
     */
    public final ZendeTraManager manager;

    public PrinterConnection(int mode, ZendeTraManager manager) {
        this.mode = mode;
        this.manager = manager;
    }

    /**
     * Wraps the service's binder in a ZendeTraService, publishes it as ZendeTraManager.service
     * and exchanges the package name of the manager's context for the client id. With no
     * context the name is null and the client id stays as it is.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        ZendeTraService proxy = new ZendeTraService();
        proxy.remote = binder;
        // Published before the client id exchange below, so that exchange can go through the new
        // proxy.
        ZendeTraManager.service = proxy;
        manager.bindPrinterService(manager.context == null ? null : manager.context.getPackageName());
    }

    /**
     * Calls made after this return their fallback values. The client id is kept.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        ZendeTraManager.service = null;
    }

    /**
     * Runs the task on the calling thread.
     */
    @Override
    public void execute(Runnable command) {
        // No thread is started. The task finishes, and any exception reaches the caller, before
        // execute returns.
        command.run();
    }
}
