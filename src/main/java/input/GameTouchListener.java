/*
 * Routes one touch stream to MainActivity (kind 2) or InstantActivity (kind 1). DOWN picks a piece
 * into the shared ThemeUtils.selectedIndex, and MOVE shifts that piece's span by the change since
 * the previous event. After a move it clamps the pieces to the view and re-syncs the views;
 * UP/CANCEL clears the selection, snaps the piece, plays a sound and runs the activity's
 * completion check. lastX/lastY carry the previous position between events.
 */
package input;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.dorbeno.callbacks.PiecePreview;
import app.dorbeno.callbacks.PuzzleLevel;
import app.dorbeno.callbacks.ThemeUtils;
import app.dorbeno.callbacks.TileInfo;

import com.meldatia.game.dorbeno.GameView;
import com.meldatia.game.dorbeno.InstantActivity;
import com.meldatia.game.dorbeno.MainActivity;

// Drags a piece over the board and drops it onto the grid. kind 1 = InstantActivity, 2 = MainActivity.
public final class GameTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Activity activity;
    public int lastX, lastY;

    public GameTouchListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    // Topmost piece (last drawn) whose bitmap has a visible pixel under (x, y); placed pieces stay put.
    public static int pieceAt(GameView view, int x, int y) {
        for (int i = view.pieceViews.size() - 1; i >= 0; i--) {
            PiecePreview piece = view.getPieceView(i);
            RelativeLayout.LayoutParams p = piece.params;
            int px = x - p.leftMargin, py = y - p.topMargin;
            if (!piece.tileInfo.highlighted && px >= 0 && py >= 0 && px < piece.bitmap.getWidth()
                    && py < piece.bitmap.getHeight() && Color.alpha(piece.bitmap.getPixel(px, py)) != 0)
                return i;
        }
        return -1;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        MainActivity main = kind == 2 ? (MainActivity) activity : null;
        InstantActivity instant = kind == 1 ? (InstantActivity) activity : null;
        // While the timed run is paused or the instant game is over, every touch is used up and
        // nothing, not even lastX/lastY, is updated.
        if (main != null ? main.timerPaused : instant.gameOver)
            return true;
        PuzzleLevel puzzle = main != null ? main.currentPuzzle : instant.puzzle;
        int x = (int) event.getX(), y = (int) event.getY();
        // Captured before DOWN replaces it, so MOVE and UP act on the piece chosen by an earlier
        // DOWN.
        int i = ThemeUtils.selectedIndex;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ThemeUtils.selectedIndex = pieceAt((GameView) v, x, y);
                v.invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that began on empty space or a transparent pixel moves nothing.
                if (i < 0)
                    break;
                TileInfo piece = puzzle.getPiece(i);
                // The change is taken from the previous event; for example, a move from (100,100)
                // to (105,98) shifts the piece by +5, −2.
                piece.spanX += x - lastX;
                piece.spanY += y - lastY;
                // Clamps the puzzle to the view's size.
                puzzle.clampPiecesToView(v);
                if (main != null)
                    main.syncPieceViews();
                else
                    instant.updatePieceLayout();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (i < 0)
                    break;
                // Cleared before snapping, so further events do nothing until the next DOWN picks
                // a piece.
                ThemeUtils.selectedIndex = -1;
                if (main != null) {
                    // Snapping is measured from the board's top-left corner in view coordinates.
                    puzzle.trySnapPiece(i, main.boardLeft, main.boardTop);
                    main.playSound(main.soundMove);
                    main.unsavedProgress = true;
                    MainActivity.checkSolved(main);
                } else {
                    puzzle.trySnapPiece(i, instant.offsetX, instant.offsetY);
                    instant.playSound(1);
                    InstantActivity.checkPuzzleComplete(instant);
                }
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
