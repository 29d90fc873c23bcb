package zendetra;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The printer service's Binder interface. ZendeTraService is the client-side proxy; a service
 * implements it by extending Stub.
 */
public interface IPrinterService extends IInterface {

    /**
     * Base of a service-side implementation. It registers itself under the descriptor that every
     * proxy call writes as its interface token, so queryLocalInterface finds it in its own process.
     */
    public static abstract class Stub extends Binder implements IPrinterService {
        /**
         * The interface token that ZendeTraService and ZendeTraManager write first in every call.
         */
        public static final String DESCRIPTOR = "com.imin.printer.IZendeTraService";

        /**
         * Read by the proxies when transact returns false. Nothing assigns it, so it stays 0.
         */
        public static int fallbackCode;

        public Stub() {
            // Lets queryLocalInterface with DESCRIPTOR return this object in its own process. The
            // descriptor must match the token that the proxies write.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service object is its own binder.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
