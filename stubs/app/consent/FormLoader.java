// Stand-in for UMP's consent-form loader: there is no web view to wait for, so a load succeeds at once with a form.
package app.consent;

import consent.ConsentForm;
import consent.FormLoadListener;

import java.util.concurrent.atomic.AtomicReference;

public final class FormLoader {
    public final AtomicReference<FailureCallback> pendingCallback = new AtomicReference<>();

    public void load(FormLoadListener loaded, FailureCallback failed) {
        loaded.onConsentFormLoadSuccess(new ConsentForm());
    }
}
