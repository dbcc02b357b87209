/*
 * Keeps the piece views in index order and draws them from their layout params. onDraw paints all
 * pieces except ThemeUtils.selectedIndex, then paints that one on top. drawPiece skips
 * highlightedId, which HintAnimationTask sets while an overlay copy animates, and adds a shadow
 * only when buildShadows gave a positive offset.
 */
package com.meldatia.game.dorbeno;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.View;

import app.dorbeno.callbacks.PiecePreview;
import app.dorbeno.callbacks.ThemeUtils;

import java.util.ArrayList;

// The board view: draws every piece bitmap at its layout margins, the dragged piece last.
public class GameView extends View {
    public final ArrayList<PiecePreview> pieceViews = new ArrayList<>();
    /**
     * -1 hides no piece.
     */
    public int highlightedId = -1;
    public final Paint shadowPaint = new Paint();
    public int shadowOffset;

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final PiecePreview getPieceView(int i) {
        return pieceViews.get(i);
    }

    public final ArrayList<PiecePreview> getPieceViews() {
        return pieceViews;
    }

    // The shadow is a darkened copy of the piece, shifted by a sixteenth of the cell size.
    public final void buildShadows(int size) {
        // Uses integer division: a cell size under 16, including 0, gives no shadow, and 120 gives
        // an offset of 7.
        shadowOffset = size / 16;
        // SRC_IN keeps the bitmap's alpha and replaces its colours with translucent black, so the
        // shadow takes the piece's outline.
        shadowPaint.setColorFilter(new PorterDuffColorFilter(0x50000000, PorterDuff.Mode.SRC_IN));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int selected = ThemeUtils.selectedIndex;
        for (int i = 0; i < pieceViews.size(); i++) {
            if (i != selected)
                drawPiece(canvas, i);
        }
        // selectedIndex is static and shared, so it is range-checked; -1 or an index from another
        // board draws nothing extra.
        if (selected >= 0 && selected < pieceViews.size())
            drawPiece(canvas, selected);
    }

    public final void drawPiece(Canvas canvas, int i) {
        if (i == highlightedId)
            return;
        PiecePreview view = pieceViews.get(i);
        int x = view.params.leftMargin;
        int y = view.params.topMargin;
        if (shadowOffset > 0)
            canvas.drawBitmap(view.bitmap, x + shadowOffset, y + shadowOffset, shadowPaint);
        canvas.drawBitmap(view.bitmap, x, y, null);
    }
}
