package app.dorbeno.callbacks;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.meldatia.game.dorbeno.MainActivity;
import com.meldatia.game.dorbeno.R;

import consent.ConsentFormError;

/*
    Class that checks if ad initialization is permitted based on GDPR consent status.
*/
public final class ConsentChecker {

    public final MainActivity a;

    public ConsentChecker(MainActivity activity) {
        a = activity;
    }

    //Checks if user has given consent for GDPR.
    public void checkConsent(ConsentFormError formError) {
        // When there is a form error, nothing is initialized and only the banner is destroyed.
        MainActivity a2 = a;
        if (formError == null) {
            MainActivity context = a2.self;
            //Access the saved GDPR consent strings.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            //Check if the user is in a GDPR country.
            int gdprApplies = prefs.getInt("IABTCF_gdprApplies", 0);

            //If GDPR doesn't apply, we can just initialize ads.
            if (gdprApplies != 1) {
                a2.initAds();
                return;
            }

            //If GDPR applies, check if we have the necessary consent.
            //IABTCF_PurposeConsents: A string of 1s and 0s indicating consent (or lack of consent)
            //for each purpose. '1' means consent was given.
            String purposeConsents = prefs.getString("IABTCF_PurposeConsents", "");
            //IABTCF_VendorConsents: A string of 1s and 0s indicating consent for each vendor.
            String vendorConsents = prefs.getString("IABTCF_VendorConsents", "");

            //Google's consent status is at the string's index 754
            if (vendorConsents.length() >= 755 && vendorConsents.charAt(754) == '1') {
                //If Google has consent, we must also check for consent
                //for the purposes 1, 3 and 4.
                int[] purposesToTest = {1, 3, 4};
                boolean purposesFulfilled = true;
                for (int purpose : purposesToTest) {
                    //Purpose strings are 1-indexed
                    if (purposeConsents.length() >= purpose && purposeConsents.charAt(purpose - 1) == '1') {
                        //Continue...
                    } else {
                        //Purpose not fulfilled
                        purposesFulfilled = false;
                        break;
                    }
                }
                if (purposesFulfilled) {
                    //We have consent from Google and the required purposes. Initialize Ads.
                    a2.initAds();
                    return;
                }
            }

            //Consent is missing, so show a message and offer options.
            new AlertDialog.Builder(context)
                    .setTitle(R.string.title_ads)
                    .setMessage(R.string.ads_denial_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.title_quit,
                            //Option 1: Launch the purchase flow
                            new DialogButtonListener(a2, 3))
                    .setNeutralButton(R.string.title_cancel,
                            //Option 2: Quit Application
                            new DialogButtonListener(a2, 2))
                    .setNegativeButton(R.string.ads_reset,
                            //Option 3: Reset the consent info and recreate the activity.
                            new DialogButtonListener(a2, 1))
                    .show();

        } else {
            SharedPreferences unused = MainActivity.sharedPreferences;
        }

        // Reached only when consent is missing or the form failed, so no banner stays on screen.
        a2.destroyBannerAd();
    }
}
