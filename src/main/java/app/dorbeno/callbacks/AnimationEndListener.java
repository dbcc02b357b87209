/*
 * Animation callback that, when the animation ends and no ad is to be shown, shows the activity's
 * result dialog if it can and then moves on to the next puzzle.
 */
package app.dorbeno.callbacks;

import android.view.animation.Animation;

import com.meldatia.game.dorbeno.MainActivity;

public final class AnimationEndListener implements Animation.AnimationListener {
	public final MainActivity activity;
	public final boolean showAd;

	public AnimationEndListener(MainActivity mainActivity, boolean showAd) {
		activity = mainActivity;
		this.showAd = showAd;
	}

	public final void onAnimationEnd(final Animation animation) {
		if (!showAd) {
			MainActivity mainActivity = activity;
			// The dialog is only shown while the activity is still alive, but nextPuzzle runs
			// either way.
			if (mainActivity.resultDialog != null && !mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
				mainActivity.resultDialog.show();
			}
			mainActivity.nextPuzzle();
		}
	}

	public final void onAnimationRepeat(final Animation animation) {
	}

	public final void onAnimationStart(final Animation animation) {
	}
}
