/*
 * Describes one pointy-topped hexagon by its top-left offset and six corner points, all derived
 * from a radius equal to half its width. drawTile draws it as a closed path, optionally filled
 * with a radial gradient. HexGrid uses the one-argument constructor only to read these size
 * fields.
 */
package app.dorbeno.callbacks;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;

public final class HexTile {
    public final int pixelWidth;
    public final int pixelHeight;
    public final int halfSide;
    public final int sideLength;

    public final int row;
    public final int column;

    public final int x;
    public final int y;

    public final Point[] corners;

    public HexTile(int r, int c, int x, int y, int radius) {
        row = r;
        column = c;
        this.x = x;
        this.y = y;

        // 0.523598776 rad is 30 degrees
        sideLength = (int) (radius / Math.cos(0.523598776));
        // With radius 50, sideLength is 50/0.866 truncated to 57 and halfSide is 0.5*57 truncated
        // to 28, so pixelHeight is 113 and pixelWidth is 100.
        halfSide = (int) (Math.sin(0.523598776) * sideLength);

        pixelHeight = 2 * halfSide + sideLength;
        pixelWidth = 2 * radius;

        // Clockwise from the top point: top, upper right, lower right, bottom, lower left, upper
        // left.
        corners = new Point[]{
                new Point(radius + x, y),
                new Point(pixelWidth + x, halfSide + y),
                new Point(pixelWidth + x, sideLength + halfSide + y),
                new Point(radius + x, pixelHeight + y),
                new Point(x, sideLength + halfSide + y),
                new Point(x, halfSide + y),
        };
    }

    public HexTile(int radius) {
        this(0, 0, 0, 0, radius);
    }

    public final void drawTile(Canvas canvas, Paint paint, int left, int top, int color) {
        // The center is the integer mean of the corners; for radius 50 at 0,0 that is 300/6 = 50
        // and 339/6 = 56.
        Point point = new Point((corners[0].x + corners[1].x + corners[2].x + corners[3].x + corners[4].x + corners[5].x) / 6, (corners[0].y + corners[1].y + corners[2].y + corners[3].y + corners[4].y + corners[5].y) / 6);

        // Color 0 means no gradient: the paint keeps whatever shader it already has, which is how
        // HexGrid.drawGrid calls it.
        if (color != 0) {
            float cx = point.x + left;
            float cy = point.y + top;
            float h = pixelHeight;
            float[] hsv = new float[3];

            Color.colorToHSV(color, hsv);
            hsv[2] *= 0.5F;

            int darker = Color.HSVToColor(hsv);

            paint.setShader(new RadialGradient(
                    cx, cy, h, color, darker, Shader.TileMode.CLAMP));
        }

        Path path = new Path();

        path.moveTo(corners[0].x + left, corners[0].y + top);

        for (int i = 1; i < corners.length; ++i) {
            path.lineTo(corners[i].x + left, corners[i].y + top);
        }

        path.close();

        canvas.drawPath(path, paint);
    }
}
