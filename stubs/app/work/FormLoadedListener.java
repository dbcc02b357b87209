// Stand-in for the consent-form glue of the UMP SDK (TaskRunnable case 9): shows the loaded form, then hands the
// dismiss result (null error = done) to the game's ConsentChecker.
package app.work;

import app.dorbeno.callbacks.ConsentChecker;
import com.meldatia.game.dorbeno.MainActivity;

import consent.ConsentForm;
import consent.ConsentFormError;
import consent.FormDismissedListener;
import consent.FormLoadListener;

public final class FormLoadedListener implements FormLoadListener, FormDismissedListener {
    public final MainActivity activity;
    public final ConsentChecker checker;

    public FormLoadedListener(MainActivity activity, ConsentChecker checker) {
        this.activity = activity;
        this.checker = checker;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) {
        form.show(activity, this);
    }

    @Override
    public void onConsentFormDismissed(ConsentFormError error) {
        checker.checkConsent(error);
    }
}
