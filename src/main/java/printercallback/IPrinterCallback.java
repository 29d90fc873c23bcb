package printercallback;

import android.os.Binder;

/**
 * A callback that travels to the printer service as a binder (Parcel.writeStrongBinder). Callers
 * subclass it and receive the service's calls through onTransact.
 */
public abstract class IPrinterCallback extends Binder {
}
