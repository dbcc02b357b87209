// Stand-in for UMP's ConsentForm: there is no web view, so show() closes at once with no error.
package consent;

import android.app.Activity;

public final class ConsentForm {
    public void show(Activity activity, FormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
