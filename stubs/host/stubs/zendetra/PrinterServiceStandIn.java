/*
 * Stands in for the device's printer service, the bound service that ZendeTraManager reaches
 * through ZendeTraService over Binder. It is not part of the library: a run binds it with
 * ShadowApplication.setComponentNameAndServiceForBindService and reads what arrived.
 */
package stubs.zendetra;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import zendetra.IPrinterService;

/**
 * Answers checkPermission (code 1) with a client id of its own for each new name, keeps every
 * other call, and answers a call's code with the value the run set for that code.
 */
public final class PrinterServiceStandIn extends IPrinterService.Stub {

    /**
     * One call as it arrived: its code, the client id written after the token, and the rest of
     * the parcel, positioned at the first argument after the client id.
     */
    public static final class Call {
        public final int code;
        public final int clientId;
        public final Parcel args;

        Call(int code, int clientId, Parcel args) {
            this.code = code;
            this.clientId = clientId;
            this.args = args;
        }
    }

    /**
     * Each name passed to checkPermission with the client id it was given (1, 2, ... in order).
     */
    public final Map<String, Integer> clientIds = new LinkedHashMap<>();
    /**
     * Every call other than checkPermission, in the order they arrived.
     */
    public final List<Call> calls = new ArrayList<>();
    /**
     * The answer for each code: an Integer, a String, a Boolean (sent as 1 or 0) or a list of
     * strings. A code without an answer gets a reply with no value.
     */
    public final Map<Integer, Object> answers = new HashMap<>();

    /**
     * The last call that arrived, or null.
     */
    public Call last() {
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(DESCRIPTOR);
        if (code == 1) {
            String name = data.readString();
            Integer id = clientIds.get(name);
            if (id == null) {
                id = clientIds.size() + 1;
                clientIds.put(name, id);
            }
            reply.writeNoException();
            reply.writeInt(id);
            return true;
        }
        int clientId = data.readInt();
        Parcel args = Parcel.obtain();
        args.appendFrom(data, data.dataPosition(), data.dataAvail());
        args.setDataPosition(0);
        calls.add(new Call(code, clientId, args));
        reply.writeNoException();
        Object answer = answers.get(code);
        if (answer instanceof Integer) {
            reply.writeInt((Integer) answer);
        } else if (answer instanceof Boolean) {
            reply.writeInt((Boolean) answer ? 1 : 0);
        } else if (answer instanceof String) {
            reply.writeString((String) answer);
        } else if (answer instanceof List) {
            reply.writeStringList((List<String>) answer);
        }
        return true;
    }
}
