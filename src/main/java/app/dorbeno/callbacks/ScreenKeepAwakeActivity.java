/*
 * Keeps the screen on while the user interacts and releases it after 180000 ms with no input.
 * Resume and every interaction set the flag and stamp lastTouchTime. run checks the gap and
 * reposts itself every 10000 ms on contentView, so the check loop needs one first call to run and
 * stops once contentView is null at a check.
 */
package app.dorbeno.callbacks;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

public abstract class ScreenKeepAwakeActivity extends Activity implements Runnable {
    public View contentView;
    public long lastTouchTime;

    @Override
    public void onResume() {
        if (contentView == null) return;

        contentView.setKeepScreenOn(true);
        lastTouchTime = SystemClock.uptimeMillis();

        super.onResume();
    }

    @Override
    public final void onUserInteraction() {
        if (contentView == null) return;

        contentView.setKeepScreenOn(true);
        lastTouchTime = SystemClock.uptimeMillis();

        super.onUserInteraction();
    }

    @Override
    public final void run() {
        if (contentView == null) return;

        long now = SystemClock.uptimeMillis();
        long timeout = 180000;

        if (now - lastTouchTime > timeout) {
            contentView.setKeepScreenOn(false);
        }

        contentView.postDelayed(this, 10000);
    }
}
