package com.meldatia.game.dorbeno;

import android.view.MotionEvent;

import app.dorbeno.callbacks.PiecePreview;
import app.dorbeno.callbacks.TileInfo;

import input.GameTouchListener;

/** Drags piece i of a board by touch, grabbing it at an opaque point of its bitmap. */
final class Drag {
    /** To its home on the grid whose cells start at (left, top). */
    static void home(GameView v, int i, int left, int top) {
        // Offset is target minus current position, e.g. left 40, pivotX 10 and spanX 20 give a
        // drag of 30.
        TileInfo t = v.getPieceView(i).tileInfo;
        by(v, i, left + t.pivotX - t.spanX, top + t.pivotY - t.spanY);
    }

    /**
     * Scans the bitmap's box row by row from its top-left until a point hits piece i. It never
     * ends if no point of that box hits i.
     */
    static void by(GameView v, int i, int dx, int dy) {
        PiecePreview p = v.getPieceView(i);
        int x = p.params.leftMargin, y = p.params.topMargin;
        while (GameTouchListener.pieceAt(v, x, y) != i) {
            if (++x >= p.params.leftMargin + p.bitmap.getWidth()) {
                x = p.params.leftMargin;
                y++;
            }
        }
        // A single down, move, up sequence, with move and up at the same spot, so the drop lands
        // exactly dx, dy from the grab point.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }
}
