package runnables;

import android.view.View;
import android.view.animation.Animation;

import com.meldatia.game.dorbeno.DemoActivity;
import com.meldatia.game.dorbeno.MainActivity;

// Work posted with a delay: 6 starts the solved animation, 7 shows the interstitial and
// removes the touch blocker, 27 starts the demo's end animation.
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DelayedRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6:
                ((MainActivity) first).gameView.startAnimation((Animation) second);
                break;
            case 7:
                ((MainActivity) first).showInterstitial(0L);
                ((View) second).setVisibility(View.GONE);
                break;
            case 27:
                ((DemoActivity) first).gameView.startAnimation((Animation) second);
                break;
        }
    }
}
