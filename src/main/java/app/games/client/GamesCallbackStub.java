/*
 * Serves two binder interfaces from one stub class, with the constructor fixing kind and target.
 * Kind 0 answers transaction 1001 by writing its ClientInfo into the reply. Kind 1 reads a Status
 * and a ConnectInfo from transaction 2 and reports the result to a ConnectCallback. Any other code
 * returns false as unhandled.
 */
package app.games.client;

import android.os.Parcel;

import api.StatusError;
import connect.ConnectCallback;
import internal.ClientInfo;
import internal.ConnectInfo;
import internal.ParcelUtils;

import com.google.android.gms.common.api.Status;

/**
 * Binder stub that either answers IGamesClient requests with a {@link ClientInfo} (kind 0) or
 * hands IGamesConnectCallbacks results to a {@link ConnectCallback} (kind 1).
 */
public final class GamesCallbackStub extends binder.ParcelStub
{
    public final int kind;
    public final Object target;

    public GamesCallbackStub(ClientInfo clientInfo)
    {
        super("com.google.android.gms.games.internal.IGamesClient", 1);
        kind = 0;
        target = clientInfo;
    }

    @Override
    public boolean onTransact(int code, Parcel in, Parcel out)
    {
        boolean handled = false;
        switch (kind)
        {
            case 0:
                if (code == 1001)
                {
                    out.writeNoException();
                    // Follows the AIDL convention of writing 1 before a non-null parcelable.
                    out.writeInt(1);
                    ((ClientInfo) target).writeToParcel(out, 1);
                    handled = true;
                }
                return handled;
            // Only the ConnectCallback constructor sets a nonzero kind, so this branch is the
            // connect-callbacks path.
            default:
                if (code == 2)
                {
                    Status status = (Status) ParcelUtils.readParcelable(in, Status.CREATOR);
                    ConnectInfo connectInfo = (ConnectInfo) ParcelUtils.readParcelable(in, ConnectInfo.CREATOR);
                    ParcelUtils.checkFullyRead(in);
                    ConnectCallback callback = (ConnectCallback) target;
                    // A missing ConnectInfo is treated as failure, with the status wrapped in a
                    // StatusError; otherwise the connection info is delivered.
                    if (connectInfo == null) callback.onError(new StatusError(status));
                    else callback.onConnected(connectInfo);
                    handled = true;
                }
                return handled;
        }
    }

    public GamesCallbackStub(ConnectCallback callback)
    {
        super("com.google.android.gms.games.internal.connect.IGamesConnectCallbacks", 1);
        kind = 1;
        target = callback;
    }
}
