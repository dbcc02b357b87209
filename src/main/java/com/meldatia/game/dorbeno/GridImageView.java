/*
 * GridImageView.gridPainter and gridStroke are static, shared with the activities that size the
 * board. Each new view resets gridStroke from the smallStroke dimension. Drawing fills the cells
 * with the theme shader first and then strokes the outline, both inset by the stroke width.
 */
package com.meldatia.game.dorbeno;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.dorbeno.callbacks.HexGrid;
import app.dorbeno.callbacks.ThemeUtils;

// Draws the current board grid: cells filled with the theme's shader (if any), outlined in the tint color.
public class GridImageView extends View {
    public static HexGrid gridPainter;
    public static int gridStroke = 2;
    public final Paint paint = new Paint();

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridStroke = getResources().getDimensionPixelSize(R.dimen.smallStroke);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws nothing until a board layout has set the shared painter.
        if (gridPainter == null)
            return;
        if (ThemeUtils.shader != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(ThemeUtils.shader);
            gridPainter.drawGrid(canvas, paint, gridStroke, gridStroke);
            // The shader is cleared so the outline pass uses the solid tint colour.
            paint.setShader(null);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(gridStroke);
        paint.setColor(ThemeUtils.tintColor);
        gridPainter.drawGrid(canvas, paint, gridStroke, gridStroke);
    }
}
