/*
 * Robolectric tests of MainActivity's ad consent. start() clears ConsentComponents.instance and
 * writes the IABTCF GDPR, purpose and vendor keys with DEMO_SHOWN. It then launches the activity
 * and drains the paused main looper, so each case decides consent from those stored strings.
 */
package com.meldatia.game.dorbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import app.dorbeno.callbacks.ThemeUtils;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import consent.ConsentComponents;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsConsentTest {
    /**
     * A vendor string whose only "1" is character 755; dropping its first character moves that "1"
     * to 754.
     */
    private static final String VENDOR = "0".repeat(754) + "1";
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void reset() {
        // These statics outlive each test, so levels are reloaded and no piece starts selected.
        ThemeUtils.levels = null;
        ThemeUtils.selectedIndex = -1;
    }

    // Consent -> ads init -> banner on the game screen, interstitial shown after a solve once cooled down.
    @Test
    public void adsAfterConsent() {
        MainActivity a = start(1, "1111", VENDOR);
        InterstitialAd ad = a.interstitialAd;
        assertNotNull(ad);
        // Opens the same screens as ClassicPlayTest.open(0, 0, 0): list item 1, skill 0, set 0,
        // then puzzle 0 in the grid.
        a.puzzleListView.performItemClick(null, 1, 0);
        a.puzzleListView.performItemClick(null, 0, 0);
        a.puzzleListView.performItemClick(null, 0, 0);
        a.puzzleGridView.performItemClick(null, 0, 0);
        idle(Duration.ofMillis(100));
        assertEquals(5, a.screenMode);
        assertSame(a.bannerContainer, a.bannerAdView.getParent());
        assertEquals(View.VISIBLE, a.bannerContainer.getVisibility());
        int last = a.currentPuzzle.pieces.size() - 1;
        // Every piece but the last is placed, so the board is unsolved and no interstitial may be
        // shown yet.
        for (int i = 0; i < last; i++) Drag.home(a.gameView, i, a.boardLeft, a.boardTop);
        idle(Duration.ofSeconds(2));
        assertNotEquals(View.VISIBLE, a.findViewById(R.id.touchBlocker).getVisibility());
        assertSame(ad, a.interstitialAd);
        // Sets the last ad time 300001 ms in the past so the next solve counts as cooled down.
        long cooled = System.currentTimeMillis() - 300001;
        a.lastAdShownTime = cooled;
        Drag.home(a.gameView, last, a.boardLeft, a.boardTop);
        idle(Duration.ofSeconds(3));
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(result.isShowing());
        // After the result dialog's positive button, the ad has been shown, as the newer timestamp
        // proves, and a new interstitial object has been loaded in its place.
        result.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
        assertTrue(a.lastAdShownTime > cooled);
        assertNotSame(ad, a.interstitialAd);
        // Leaving the game screen hides the banner container and drops the banner view.
        a.onBackPressed();
        assertEquals(View.GONE, a.bannerContainer.getVisibility());
        assertNull(a.bannerAdView);
    }

    // ConsentChecker starts ads without GDPR or with vendor 755 and purposes 1, 3, 4; else asks, with a reset.
    @Test
    public void consentDecision() {
        // Without GDPR, ads start even with empty consent strings.
        assertTrue(start(0, "", "").adsStarted.get());
        // Purpose 2 missing still allows ads; only purposes 1, 3 and 4 are checked.
        assertTrue(start(1, "1011", VENDOR).adsStarted.get());
        assertFalse(start(1, "1111", VENDOR.substring(1)).adsStarted.get());
        AlertDialog noVendor = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(noVendor.isShowing());
        MainActivity a = start(1, "1101", VENDOR);
        assertFalse(a.adsStarted.get());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // A second, separate dialog proves the missing-purpose case asks again, not that a stale
        // dialog was reused.
        assertNotSame(noVendor, ask);
        assertEquals(a.getString(R.string.title_ads), shadowOf(ask).getTitle().toString());
        // The negative button removes both IABTCF keys but keeps DEMO_SHOWN.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(Duration.ZERO);
        assertFalse(prefs.contains("IABTCF_gdprApplies") || prefs.contains("IABTCF_VendorConsents"));
        assertTrue(prefs.getBoolean("DEMO_SHOWN", false));
    }

    private MainActivity start(int gdpr, String purposes, String vendors) {
        ConsentComponents.instance = null;
        prefs.edit().putBoolean("DEMO_SHOWN", true).putInt("IABTCF_gdprApplies", gdpr)
                .putString("IABTCF_PurposeConsents", purposes).putString("IABTCF_VendorConsents", vendors).commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(Duration.ZERO);
        // Every case asserts canRequestAds, so the start/ask outcome comes from the stored TCF
        // strings alone.
        assertTrue(a.consentInfo.canRequestAds());
        return a;
    }


    /**
     * Advances the paused main looper by d, running tasks that fall due; ZERO runs only tasks
     * already due.
     */
    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }
}
