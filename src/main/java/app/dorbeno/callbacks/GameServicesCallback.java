/*
 * Gathers the game-services and billing callbacks for MainActivity in one class, and the mode
 * field picks the branch inside each shared callback method. Billing results come in through
 * onProductDetailsResult, onPurchasesResult and onAcknowledgeResult. A failed product query
 * retries through MainActivityTask action 2. A change in pro status is saved under IS_PRO and
 * applied on the UI thread through action 3. Completed sign-in (mode 0) opens the saved-game
 * snapshot and reports its failure to a mode-5 instance. The other modes log failures, log
 * snapshot saves, or start a returned Intent for a result.
 */
package app.dorbeno.callbacks;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.meldatia.game.dorbeno.MainActivity;

import auth.AuthResult;
import billing.BillingResponse;
import billing.ProductInfo;
import billing.ResultListener;
import app.tasks.TaskRunnable;
import base.MainThreadExecutor;
import consent.UpdateSuccessListener;
import games.ApiClient;
import games.ClientFactory;
import games.PlayInitializer;
import listeners.ResultHandler;
import requests.RequestInfo;
import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.AsyncResult;
import tasks.MainThread;
import tasks.SuccessListener;

import java.util.ArrayList;
import java.util.List;

/*
    Helper class for game services and billing callbacks
*/
public final class GameServicesCallback implements CompleteListener, SuccessListener, FailureListener, ResultListener, UpdateSuccessListener {

    /**
     * Activity whose fields and methods every callback reads or updates.
     */
    public final MainActivity activity;
    /**
     * Branch selector for onFailure, onComplete and onSuccess; for example, MenuItemClickListener
     * builds modes 9 and 10, and sign-in builds mode 5.
     */
    public final int mode;

    public GameServicesCallback(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Only logs: response code 0 counts as success, any other code is logged with its debug
     * message, and no retry or state change follows.
     */
    public void onAcknowledgeResult(BillingResponse billingResult) {
        SharedPreferences unused = MainActivity.sharedPreferences;
        MainActivity a = activity;
        int responseCode = billingResult.responseCode;

        if (responseCode == 0) {
            Log.d(a.tag, "Purchase acknowledged successfully.");
        } else {
            //Acknowledgement failed
            Log.e(a.tag, "Failed to acknowledge purchase: " + billingResult.responseCode + " | " + billingResult.debugMessage);
        }
    }

    /**
     * Modes 2, 5 and 8 have their own messages; every other mode, such as 10 from the achievements
     * menu item, logs the achievements message.
     */
    @Override
    public void onFailure(Exception e) {
        switch (mode) {
            case 2:
                Log.e(activity.tag, "Failed to get leaderboard intent", e);
                return;
            case 5:
                Log.e(activity.tag, "Error while opening Snapshot.", e);
                return;
            case 8:
                Log.e(activity.tag, "Error opening snapshot for save.", e);
                return;
            default:
                Log.e(activity.tag, "Failed to get achievements intent", e);
        }
    }

    /**
     * Searches for the product with id premium_upgrade; if found, it stores the product and its
     * price and resets billingAttempts, otherwise it schedules a retry.
     */
    public void onProductDetailsResult(BillingResponse billingResult, ArrayList list) {
        SharedPreferences unused = MainActivity.sharedPreferences;
        MainActivity a = activity;
        int responseCode = billingResult.responseCode;
        String tag = a.tag;

        if (responseCode == 0) {
            //Find the premium SKU by its product id.
            ProductInfo premiumProduct = null;
            // A null list throws NullPointerException, and an element that is not a ProductInfo
            // throws ClassCastException.
            for (ProductInfo pd : (ArrayList<ProductInfo>) list) {
                if ("premium_upgrade".equals(pd.productId)) {
                    premiumProduct = pd;
                    break;
                }
            }

            if (premiumProduct != null) {
                //Store the premium product details in a member variable.
                a.premiumProduct = premiumProduct;
                //The one-time offer holds the formatted price
                if (premiumProduct.getOneTimeOffer() != null) {
                    a.priceText = premiumProduct.getOneTimeOffer().formattedPrice;
                } else {
                    Log.w(tag, "OneTimePurchaseOfferDetails is null for SKU_PREMIUM");
                    // Placeholder price used when the product has no one-time offer; the product
                    // is still stored and the retry counter still reset.
                    a.priceText = "$X.XX"; // Fallback text
                }
                Log.d(tag, "Premium SKU details loaded: " + a.priceText);
                a.billingAttempts = 0; // Reset retry counter on success
                // Returning here is what skips the retry block below.
                return;
            } else {
                Log.w(tag, "Premium SKU not found in product details list.");
            }

        } else {
            Log.e(tag, "Failed to query product details: " + billingResult.responseCode + " | Message: " + billingResult.debugMessage);
        }

        // Retry the query with a growing delay.
        a.billingAttempts++;
        // billingAttempts counts consecutive failures: the first failure waits 1 * 2000 = 2000 ms,
        // then 4000, 6000 and 8000; the fifth failure makes it 5, so no retry is posted.
        if (a.billingAttempts < 5) { // Total of 5 attempts
            // Action 2 of MainActivityTask calls queryProducts again.
            new Handler().postDelayed(new MainActivityTask(a, 2), a.billingAttempts * 2000);
        } else {
            Log.e(tag, "Failed to load IAP details after multiple retries.");
            // Resetting lets a later query start a fresh series of five attempts.
            a.billingAttempts = 0;
        }

    }

    /**
     * Sets isPro from the first premium_upgrade purchase whose state is 1 (PURCHASED in the
     * billing library). A null or empty list finds nothing, so a user who was pro becomes non-pro.
     */
    public void onPurchasesResult(BillingResponse billingResult, List list) {
        SharedPreferences unused = MainActivity.sharedPreferences;
        MainActivity a = activity;
        if (billingResult.responseCode == 0) {
            //Check if the user owns the premium product.
            //We do this by looking for the purchase of our specific SKU.
            boolean foundPremium = false;
            if (list != null) {
                for (Purchase p : (List<Purchase>) list) {
                    if (p.getProducts().contains("premium_upgrade")) {
                        if (p.getPurchaseState() == 1) {
                            foundPremium = true;
                            //Acknowledge the owned premium purchase.
                            a.acknowledgePurchase(p);
                            break;
                        }
                    }
                }
            }

            //If the status has changed, update it.
            if (a.isPro != foundPremium) {
                a.isPro = foundPremium;
                // Only a real change reaches this point, so repeated queries with the same outcome
                // write nothing and post no UI task.
                MainActivity.sharedPreferences.edit().putBoolean("IS_PRO", a.isPro).apply();
                //Run UI-related tasks on the main thread.
                a.runOnUiThread(new MainActivityTask(a, 3));
            }
        } else {
            // A failed query leaves isPro and the stored IS_PRO value as they were.
            String debugMessage = "queryPurchasesAsync failed: " + billingResult.responseCode + " | " + billingResult.debugMessage;
            Log.e(a.tag, debugMessage);
        }
    }

    @Override
    public void onComplete(AsyncResult task) {
        switch (mode) {
            case 0:
                SharedPreferences unused = MainActivity.sharedPreferences;
                MainActivity a = activity;
                // Needs both a successful task and an authenticated result; otherwise the sign-in
                // button is shown again and signedIn is cleared.
                if (task.isSuccessful() && ((AuthResult) task.getResult()).authenticated) {
                    MainActivity.setViewsGone(a.signInButton);
                    a.signedIn = true;
                    // The saved-game snapshot is opened only when isSignedIn() holds; otherwise
                    // signing in changes only the button and the flag.
                    if (a.isSignedIn()) {
                        //Signed in: open the saved-game snapshot named after the package.
                        PlayInitializer.ensureInitialized();
                        Application application = PlayInitializer.getApplication();
                        ApiClient client = new ApiClient(ClientFactory.create(application));
                        String packageName = a.getPackageName();
                        AsyncResult task2 = client.openRequest(new RequestInfo(packageName, false));
                        GameServicesCallback callBack = new GameServicesCallback(a, 5);
                        MainThreadExecutor executor = MainThread.EXECUTOR;
                        // Open failures go to a mode-5 instance, which logs the snapshot-opening
                        // error. The result goes through ResultHandler on the main-thread
                        // executor.
                        task2.addFailureListener(executor, callBack);
                        task2.continueWith(executor, new ResultHandler()).addCompleteListener(new ResultHandler());
                    }
                } else {
                    MainActivity.setViewsVisible(a.signInButton);
                    a.signedIn = false;
                }
                return;
            default:
                MainActivity a2 = activity;
                SharedPreferences unused2 = MainActivity.sharedPreferences;
                // Every mode other than 0 lands here and only logs whether the snapshot save
                // succeeded.
                if (task.isSuccessful()) {
                    Log.d(a2.tag, "Snapshot saved successfully.");
                } else {
                    Log.e(a2.tag, "Snapshot save failed.");
                }
        }
    }

    /**
     * Mode 7: the consent information is up to date, so the consent form flow starts.
     */
    @Override
    public void onConsentInfoUpdateSuccess() {
        // Defers the next step to a TaskRunnable with code 9 on the UI thread, passing this
        // instance along.
        activity.runOnUiThread(new TaskRunnable(9, this));
    }

    /**
     * The success value is cast to an Intent and started for a result. Mode 1 uses request code
     * 9004; every other mode, such as 9 from the achievements menu item, uses 9003.
     */
    @Override
    public void onSuccess(Object o) {
        Activity a = activity;
        switch (mode) {
            case 1:
                SharedPreferences unused = MainActivity.sharedPreferences;
                a.startActivityForResult((Intent) o, 9004);
                return;
            default:
                SharedPreferences unused_2 = MainActivity.sharedPreferences;
                a.startActivityForResult((Intent) o, 9003);
        }
    }
}
