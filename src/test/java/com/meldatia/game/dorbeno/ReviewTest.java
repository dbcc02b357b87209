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
    // Job 11: the tenth day of use asks for a review; with no store the request fails quietly.
    @Test
    public void reviewOnTenthDay() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("DEMO_SHOWN", true).putInt("IARR_OPEN_DAYS_COUNT", 9)
                .putString("IARR_LAST_OPEN_DATE", "2000-01-01").commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        assertEquals(10, prefs.getInt("IARR_OPEN_DAYS_COUNT", 0));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), prefs.getString("IARR_LAST_OPEN_DATE", ""));
        assertEquals(0, prefs.getInt("IARR_NUM_REQUESTS", 0));
        List<String> log = ShadowLog.getLogsForTag("PlayCore").stream().map(l -> l.msg).collect(Collectors.toList());
        assertEquals(2, log.size());
        assertEquals("ReviewService : requestInAppReview (" + a.getPackageName() + ")", log.get(0));
        assertEquals("ReviewService : Play Store app is either not installed or not the official version", log.get(1));
    }
}
