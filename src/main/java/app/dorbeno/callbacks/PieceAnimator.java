/*
 * Highlights one piece on the game view and animates a copy of its bitmap over it. It stores the
 * piece id as the view's highlightedId and redraws the view. It then sizes frameView to the
 * piece's bounds, places it at the piece's span position, gives it that piece's bitmap, shows it
 * and starts the supplied animation.
 */
package app.dorbeno.callbacks;

import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;

import com.meldatia.game.dorbeno.GameView;
import com.meldatia.game.dorbeno.InstantActivity;

/*
    Helper runnable for animating a single hexagon piece
    and highlighting it.
*/
public final class PieceAnimator implements Runnable {

    public final InstantActivity activity;
    public final AnimationSet animation;
    public final int level;
    public final TileInfo piece;

    public PieceAnimator(InstantActivity activity, int level, TileInfo piece, AnimationSet animation) {
        this.activity = activity;
        this.level = level;
        this.piece = piece;
        this.animation = animation;
    }

    @Override
    public void run() {
        InstantActivity a = activity;
        int l = level;
        GameView gv = a.gameView;
        gv.highlightedId = l;
        gv.invalidate();

        View fv = a.frameView;
        TileInfo p = piece;
        int x = p.spanX;
        // The top margin adds one unitSize to spanY; for example, spanY 120 with unitSize 40
        // places the frame 160 pixels down.
        int y = p.spanY + a.unitSize;
        int w = p.bounds.width();
        int h = p.bounds.height();

        RelativeLayout.LayoutParams fvLp = (RelativeLayout.LayoutParams) fv.getLayoutParams();
        fvLp.width = w;
        fvLp.height = h;
        fvLp.leftMargin = x;
        fvLp.topMargin = y;
        fv.setLayoutParams(fvLp);

        a.frameView.setImageBitmap(a.gameView.getPieceView(l).bitmap);
        InstantActivity.showViews(a.frameView);
        a.frameView.startAnimation(animation);
    }
}
