// Stand-in for UMP's consent-info-update success listener (MainActivity hands GameServicesCallback mode 7).
package consent;

public interface UpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
}
