// Stand-in for GMS's ApiException as the games connection reports it (same as config.ApiFailure).
package api;

import com.google.android.gms.common.api.Status;

import config.ApiFailure;

public final class StatusError extends ApiFailure {
    public StatusError(Status status) {
        super(status);
    }
}
