/*
 * Exercises MainActivity's billing path against StoreClient's static list of owned purchases. One
 * test connects, shows the price, runs a purchase flow that buys nothing, then adds an owned
 * purchase so the next resume makes the app pro, hides the banner and buy button, and acknowledges
 * the purchase. The other feeds result codes straight to onPurchasesUpdated and checks the toasts
 * and the re-check.
 */
package com.meldatia.game.dorbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import billing.BillingResponse;
import billing.StoreClient;
import com.android.billingclient.api.Purchase;

import java.text.NumberFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void reset() {
        prefs.edit().putBoolean("DEMO_SHOWN", true).commit();
    }

    // The owned purchases are the store's, shared by every test in this JVM.
    @After
    public void forgetPurchases() {
        StoreClient.OWNED.clear();
    }

    // Billing connects, product price, purchase flow (canceled), owned purchase found on resume makes pro.
    @Test
    public void premiumUpgrade() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        idle();
        assertTrue(a.billingReady);
        // The price is 1.99 in the default locale's currency format.
        assertEquals(NumberFormat.getCurrencyInstance().format(1.99), a.priceText);
        View buy = a.findViewById(R.id.btnBuy);
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertEquals(View.VISIBLE, a.bannerContainer.getVisibility());
        buy.performClick();
        idle();
        // The flow ends without a purchase, so the app stays free and shows no toast.
        assertFalse(a.isPro);
        assertEquals(0, ShadowToast.shownToastCount());
        StoreClient.addOwnedPurchase(purchase());
        // Pause and resume make the activity query owned purchases again, and it now finds the
        // added one.
        c.pause().resume();
        idle();
        assertTrue(a.isPro && prefs.getBoolean("IS_PRO", false));
        assertEquals(View.GONE, a.bannerContainer.getVisibility());
        assertEquals(View.GONE, buy.getVisibility());
        // The owned purchase's JSON now has acknowledged set to true.
        assertTrue(StoreClient.OWNED.get(0).c.optBoolean("acknowledged"));
    }

    // OnPurchasesUpdated re-checks the purchases and toasts on code 7, toasts an error on other failures.
    @Test
    public void purchaseUpdateCodes() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Code 6 only shows the failure toast.
        a.onPurchasesUpdated(new BillingResponse(6, "error"), null);
        assertEquals(a.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        StoreClient.addOwnedPurchase(purchase());
        // Code 7 re-checks purchases, so once the looper runs the owned one makes the app pro.
        a.onPurchasesUpdated(new BillingResponse(7, "owned"), null);
        idle();
        assertEquals(a.getString(R.string.already_owned), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isPro);
    }

    /**
     * A purchased premium_upgrade with acknowledged false, so the acknowledgement can be observed.
     */
    private static Purchase purchase() throws Exception {
        return new Purchase("{\"productIds\":[\"premium_upgrade\"],\"purchaseState\":1,"
                + "\"purchaseToken\":\"t\",\"acknowledged\":false}");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
