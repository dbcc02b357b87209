// Stand-in for GMS's ApiException: a failure that carries its Status.
package config;

import com.google.android.gms.common.api.Status;

public class ApiFailure extends Exception {
    public final Status status;

    public ApiFailure(Status status) {
        this.status = status;
    }
}
