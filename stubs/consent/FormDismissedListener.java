// Stand-in for UMP's consent-form dismissed listener; a null error means the form was completed.
package consent;

public interface FormDismissedListener {
    void onConsentFormDismissed(ConsentFormError error);
}
