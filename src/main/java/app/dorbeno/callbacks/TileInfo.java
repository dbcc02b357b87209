/*
 * Describes one hexagonal piece by its cell offsets, placement origin and color index. getTiles
 * maps each cell plus the origin to a tile in the shared grid held by GridImageView. updateBounds
 * turns those tiles' corners into a bounding rect, and renderBitmap needs that rect to size and
 * offset its drawing, so it must run first. Pieces sort by color index, and toString writes every
 * field as one semicolon-separated line.
 */
package app.dorbeno.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import com.meldatia.game.dorbeno.GridImageView;
import com.meldatia.game.dorbeno.R;

import java.util.ArrayList;

public final class TileInfo implements Comparable<Object> {
    public int colorIndex;
    public ArrayList<Point> cells;
    public int pivotX;
    public int pivotY;
    public int spanX;
    public int spanY;
    public int originX;
    public int originY;
    public int gridCol;
    public int gridRow;
    public boolean highlighted;
    public Rect bounds;

    public final HexTile[] getTiles() {
        ArrayList<Point> points = cells;
        HexTile[] tiles = new HexTile[points.size()];
        // Each cell scans the whole grid, so the cost is the number of cells times the number of
        // grid tiles.
        for (int index = 0; index < points.size(); index++) {
            Point point = (Point) points.get(index);
            HexGrid grid = GridImageView.gridPainter;
            // Cell x plus originX gives the row, and cell y plus originY gives the column. A cell
            // with no matching grid tile leaves a null slot in the result.
            int row = point.x + originX;
            int col = point.y + originY;
            for (Object item : grid.tiles) {
                HexTile tile = (HexTile) item;
                if (tile.column == col && tile.row == row) {
                    tiles[index] = tile;
                    break;
                }
            }
        }
        return tiles;
    }

    public final Bitmap renderBitmap(Context context) {
        // bounds must already be set by updateBounds, and the bitmap covers exactly that rect.
        Bitmap bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        HexTile[] tiles = getTiles();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Colors come from ThemeUtils.shuffleCache taken modulo 33, so colorIndex 40 uses entry 7.
        // A highlighted piece is drawn light gray instead.
        int color = (Integer) ThemeUtils.shuffleCache.get(colorIndex % 33);
        if (highlighted)
            color = Color.LTGRAY;
        paint.setColor(color);
        // The vertex image is decoded once per render and stretched over each tile's pixel rect.
        Bitmap tileBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.vertex);
        for (HexTile tile : tiles) {
            // Tiles use grid coordinates, so drawing is shifted by minus bounds.left and minus
            // bounds.top to land inside the bitmap; a tile at x 120 with bounds.left 100 is drawn
            // at 20.
            tile.drawTile(canvas, paint, -bounds.left, -bounds.top, color);
            int offsetX = -bounds.left;
            int offsetY = -bounds.top;
            Rect tileRect = new Rect(tile.x, tile.y, tile.x + tile.pixelWidth, tile.y + tile.pixelHeight);
            tileRect.offset(offsetX, offsetY);
            canvas.drawBitmap(tileBitmap, null, tileRect, paint);
        }
        return bitmap;
    }

    public final void updateBounds() {
        HexTile[] pieces = getTiles();
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        // Minimums start at Integer.MAX_VALUE and maximums at 0. With no cells the rect ends up as
        // MAX_VALUE, MAX_VALUE, 0, 0.
        int maxX = 0;
        int maxY = 0;
        for (HexTile piece : pieces) {
            for (Point point : piece.corners) {
                if (point.x < minX)
                    minX = point.x;
                if (point.y < minY)
                    minY = point.y;
                if (point.x > maxX)
                    maxX = point.x;
                if (point.y > maxY)
                    maxY = point.y;
            }
        }
        // Right and bottom are the largest corner coordinates, so the width is the span of all
        // corners.
        bounds = new Rect(minX, minY, maxX, maxY);
    }

    @Override
    public int compareTo(Object other) {
        TileInfo otherPiece = (TileInfo) other;
        Integer colorOne = colorIndex;
        return colorOne.compareTo(otherPiece.colorIndex);
    }

    /**
     * Example: color 3, cells (0,0) and (1,0), origin 2,5, pivot 0,0, span 2,1, grid column 4, row
     * 6, not highlighted gives 3;0,0:1,0;2;5;0;0;2;1;4;6;N.
     */
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(colorIndex).append(";");
        String[] pointRepresentations = new String[cells.size()];
        for (int i = 0; i < cells.size(); i++) {
            pointRepresentations[i] = cells.get(i).x + "," + cells.get(i).y;
        }
        result.append(TextUtils.join(":", pointRepresentations)).append(";");
        result.append(originX).append(";");
        result.append(originY).append(";");
        result.append(pivotX).append(";");
        result.append(pivotY).append(";");
        result.append(spanX).append(";").append(spanY).append(";");
        result.append(gridCol).append(";");
        result.append(gridRow).append(";");
        result.append(highlighted ? "Y" : "N");
        return result.toString();
    }
}
