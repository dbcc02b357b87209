// Stand-in for GMS's parcel helpers: a parcelable after its non-null flag, and a check that nothing is left unread.
package internal;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
    public static Object readParcelable(Parcel in, Parcelable.Creator<?> creator) {
        return in.readInt() == 0 ? null : creator.createFromParcel(in);
    }

    public static void checkFullyRead(Parcel in) {
        if (in.dataAvail() > 0) throw new BadParcelableException("Parcel data not fully consumed, unread size: " + in.dataAvail());
    }
}
