/*
 * Finishes a piece placement when its animation ends, for an InstantActivity when kind is 0 and
 * for a MainActivity otherwise. Both branches hide the status icon and frame, set
 * piece.highlighted, redraw the piece's view from a new bitmap, and clear highlightedId and
 * invalidate the board before checking for completion. The MainActivity branch also resets the
 * view's state to 0 and resumes the timer. The start and repeat callbacks do nothing.
 */
package app.dorbeno.callbacks;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.meldatia.game.dorbeno.InstantActivity;
import com.meldatia.game.dorbeno.MainActivity;

public final class MainAnimationListener implements android.view.animation.Animation.AnimationListener {
    public final int kind;
    public final Activity activity;
    public final TileInfo piece;
    /**
     * Position of the piece's view in gameView, as passed to getPieceView.
     */
    public final int index;

    public MainAnimationListener(Activity activity, TileInfo piece, int index, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.piece = piece;
        this.index = index;
    }

    @Override
    public final void onAnimationEnd(Animation anim) {
        switch (kind) {
            case 0:
                InstantActivity activity = (InstantActivity) this.activity;

                InstantActivity.hideViews(activity, new View[]{activity.statusIcon, activity.frameView});

                // Set before renderBitmap and the completion check, so any read of the flag in
                // either sees true.
                piece.highlighted = true;

                activity.gameView.getPieceView(index).setBitmap(piece.renderBitmap(activity.self));

                activity.gameView.highlightedId = -1;
                activity.gameView.invalidate();

                InstantActivity.checkPuzzleComplete(activity);
                break;
            default:
                MainActivity activity_ = (MainActivity) this.activity;

                MainActivity.setViewsGone(activity_.statusIcon, activity_.frameView);

                piece.highlighted = true;

                activity_.gameView.getPieceView(index).setBitmap(piece.renderBitmap(activity_.self));
                activity_.gameView.getPieceView(index).state = 0;

                activity_.gameView.highlightedId = -1;
                activity_.gameView.invalidate();

                // timerPaused must be cleared before checkSolved and the tick timer run; the timer
                // does not count while this flag is set.
                activity_.timerPaused = false;

                // checkSolved runs first; shouldShowInterstitial is consulted only when it returns
                // false, and the interstitial is then requested with 1000.
                if (!MainActivity.checkSolved(activity_) && activity_.shouldShowInterstitial()) {
                    if (activity_.shouldShowInterstitial()) {
                        activity_.showInterstitial(1000);
                    }
                }

                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation anim) {
        switch (kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animation anim) {
        switch (kind) {
            case 0:
                break;
            default:
                break;
        }
    }
}
