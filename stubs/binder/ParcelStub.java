// Stand-in for GMS's binder stub base: checks the interface token, then hands the call to onTransact(code, in, out).
package binder;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ParcelStub extends Binder {
    public final String descriptor;

    public ParcelStub(String descriptor, int kind) {
        this.descriptor = descriptor;
        attachInterface(null, descriptor);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags);
        data.enforceInterface(descriptor);
        return onTransact(code, data, reply);
    }

    public abstract boolean onTransact(int code, Parcel in, Parcel out);
}
