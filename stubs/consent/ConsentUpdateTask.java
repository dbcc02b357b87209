// Stand-in for UMP's consent-info update (not served on Maven Central): with no consent server it reports consent
// gathering complete, then runs the success callback it was handed.
package consent;

import android.app.Activity;

import listeners.ConsentFailureListener;
import params.ConsentParams;

public final class ConsentUpdateTask implements Runnable {
    public final ConsentComponents components;
    public final Activity activity;
    public final ConsentParams params;
    public final UpdateSuccessListener onUpdated;
    public final ConsentFailureListener onFailure;
    public final int kind;

    public ConsentUpdateTask(ConsentComponents components, Activity activity, ConsentParams params,
            UpdateSuccessListener onUpdated, ConsentFailureListener onFailure, int kind) {
        this.components = components;
        this.activity = activity;
        this.params = params;
        this.onUpdated = onUpdated;
        this.onFailure = onFailure;
        this.kind = kind;
    }

    @Override
    public void run() {
        // params, activity and kind are not read and onFailure is never called; UMP can report a
        // failed update.
        ConsentStatus status = (ConsentStatus) components.provider.get();
        synchronized (status.lock) {
            status.complete = true;
            status.requestStarted = false;
        }
        onUpdated.onConsentInfoUpdateSuccess();
    }
}
