// Stand-in for a merged SDK listener adapter; kind picks what target is. Kind 5 (TaskRunnable case 9): target is the
// game's ConsentChecker, which gets the consent-form failure.
package app.listeners;

import app.consent.FailureCallback;
import app.dorbeno.callbacks.ConsentChecker;
import consent.ConsentFormError;

public final class ListenerAdapter implements FailureCallback {
    public final int kind;
    public final Object target;

    public ListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFailure(ConsentFormError error) {
        ((ConsentChecker) target).checkConsent(error);
    }
}
