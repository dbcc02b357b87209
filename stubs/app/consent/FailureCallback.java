// Stand-in for UMP's consent-form load failure listener.
package app.consent;

import consent.ConsentFormError;

public interface FailureCallback {
    void onFailure(ConsentFormError error);
}
