// Stand-in for UMP's consent-form load success listener.
package consent;

public interface FormLoadListener {
    void onConsentFormLoadSuccess(ConsentForm form);
}
