/*
 * Sets GameView.highlightedId so drawPiece skips this piece, then sizes frameView to the piece's
 * bounds and places it at the piece's spanX/spanY. It then gives frameView the same bitmap and
 * starts the animation on it, so only the overlay copy is seen moving.
 */
package hints;

import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.dorbeno.callbacks.TileInfo;

import com.meldatia.game.dorbeno.MainActivity;

// MainActivity's twin of PieceAnimator: hides the piece on the board and animates its copy in
// the overlay image, placed over the piece's current position.
public final class HintAnimationTask implements Runnable {
    public final MainActivity activity;
    public final int index;
    public final TileInfo piece;
    public final AnimationSet animation;

    public HintAnimationTask(MainActivity activity, int index, TileInfo piece, AnimationSet animation) {
        this.activity = activity;
        this.index = index;
        this.piece = piece;
        this.animation = animation;
    }

    @Override
    public void run() {
        activity.gameView.highlightedId = index;
        // Redraws at once so the board's copy vanishes when the overlay appears.
        activity.gameView.invalidate();
        ImageView overlay = activity.frameView;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) overlay.getLayoutParams();
        lp.width = piece.bounds.width();
        lp.height = piece.bounds.height();
        lp.leftMargin = piece.spanX;
        lp.topMargin = piece.spanY;
        overlay.setLayoutParams(lp);
        overlay.setImageBitmap(activity.gameView.getPieceView(index).bitmap);
        MainActivity.setViewsVisible(overlay);
        overlay.startAnimation(animation);
    }
}
