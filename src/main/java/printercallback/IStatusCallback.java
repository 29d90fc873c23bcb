package printercallback;

import android.os.Binder;

/**
 * A status callback that travels to the printer service as a binder (Parcel.writeStrongBinder).
 * Callers subclass it and receive the service's calls through onTransact.
 */
public abstract class IStatusCallback extends Binder {
}
