// Stand-in for Play Games' client info parcel: the package of the calling game.
package internal;

import android.os.Parcel;

public final class ClientInfo {
    public final String packageName;

    public ClientInfo(String packageName) {
        this.packageName = packageName;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(packageName);
    }
}
