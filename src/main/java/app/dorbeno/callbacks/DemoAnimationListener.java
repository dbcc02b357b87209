/*
 * Reacts only to the end of a demo animation: it shows the next icon through
 * DemoActivity.showViews and removes the navigation bar, while the start and repeat callbacks do
 * nothing.
 */
package app.dorbeno.callbacks;

import android.view.View;
import android.view.animation.Animation;

import com.meldatia.game.dorbeno.DemoActivity;
import com.meldatia.game.dorbeno.R;

public final class DemoAnimationListener implements Animation.AnimationListener {
    public final DemoActivity activity;

    public DemoAnimationListener(DemoActivity a) {
        activity = a;
    }

    @Override
    public final void onAnimationEnd(Animation a) {
        DemoActivity.showViews(activity.findViewById(R.id.nextIcon));
        // GONE also frees the bar's layout space, unlike INVISIBLE.
        activity.findViewById(R.id.navigateBar).setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation a) {

    }

    @Override
    public final void onAnimationStart(Animation a) {

    }
}
