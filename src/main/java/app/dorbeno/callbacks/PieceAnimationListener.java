/*
 * Completes a demo piece placement when its animation ends: the piece is marked highlighted, the
 * board's highlight is cleared and redrawn, and then DemoActivity.refreshPieces runs. The start
 * and repeat callbacks do nothing.
 */
package app.dorbeno.callbacks;

import android.view.animation.Animation;

import com.meldatia.game.dorbeno.DemoActivity;
import com.meldatia.game.dorbeno.GameView;

public final class PieceAnimationListener implements android.view.animation.Animation.AnimationListener {
    public final DemoActivity activity;
    public final TileInfo piece;

    public PieceAnimationListener(DemoActivity a, TileInfo p) {
        activity = a;
        piece = p;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        TileInfo tileInfo = piece;
        tileInfo.highlighted = true;

        GameView gameView = activity.gameView;
        gameView.highlightedId = -1;
        gameView.invalidate();

        // Called last, so it runs after the piece flag and highlightedId are updated.
        activity.refreshPieces();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
