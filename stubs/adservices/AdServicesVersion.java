// Stand-in for AdServicesInfo: the platform's ad-services extension version.
package adservices;

import android.os.ext.SdkExtensions;

public final class AdServicesVersion {
    public static final AdServicesVersion INSTANCE = new AdServicesVersion();

    public int getExtensionVersion() {
        // 1000000 is SdkExtensions.AD_SERVICES.
        return SdkExtensions.getExtensionVersion(1000000);
    }
}
