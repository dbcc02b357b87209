/*
 * Checks when MainActivity asks the store for an in-app review, based on days of use kept in
 * preferences. Each open sets an old last-open date, so start-up counts a new day and raises the
 * day count by one. A request shows as a PlayCore log entry and is recorded with the count it was
 * made at.
 */
package com.meldatia.game.dorbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    // Opens the app on a new day after `days` days of use.
    private MainActivity openOnNewDay(int days) {
        // The old date makes today a new day, so start-up raises the count from days to days + 1
        // and stores today's date.
        prefs.edit().putBoolean("DEMO_SHOWN", true).putInt("IARR_OPEN_DAYS_COUNT", days)
                .putString("IARR_LAST_OPEN_DATE", "2000-01-01").commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    // The tenth day of use asks the store for a review and records the request.
    @Test
    public void reviewOnTenthDay() {
        MainActivity a = openOnNewDay(9);
        assertFalse(a.isFinishing());
        // Nine days plus today gives ten, which triggers the first request.
        assertEquals(10, prefs.getInt("IARR_OPEN_DAYS_COUNT", 0));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), prefs.getString("IARR_LAST_OPEN_DATE", ""));
        List<String> log = ShadowLog.getLogsForTag("PlayCore").stream().map(l -> l.msg).collect(Collectors.toList());
        assertEquals(List.of("ReviewService : requestInAppReview (" + a.getPackageName() + ")"), log);
        assertEquals(1, prefs.getInt("IARR_NUM_REQUESTS", 0));
        assertEquals(10, prefs.getInt("IARR_LAST_REQUESTED_AT_COUNT", 0));
    }

    // After a request the next one waits until more than 120 further days of use.
    @Test
    public void nextRequestOnlyAfter120Days() {
        prefs.edit().putInt("IARR_NUM_REQUESTS", 1).putInt("IARR_LAST_REQUESTED_AT_COUNT", 10).commit();
        // 129 becomes 130, only 120 past the last request at 10, so nothing is asked.
        openOnNewDay(129);
        assertEquals(1, prefs.getInt("IARR_NUM_REQUESTS", 0));
        assertEquals(10, prefs.getInt("IARR_LAST_REQUESTED_AT_COUNT", 0));
        // Resetting the date makes this another new day: 130 becomes 131, 121 past 10, so the
        // second request is made at 131.
        openOnNewDay(130);
        assertEquals(2, prefs.getInt("IARR_NUM_REQUESTS", 0));
        assertEquals(131, prefs.getInt("IARR_LAST_REQUESTED_AT_COUNT", 0));
    }
}
