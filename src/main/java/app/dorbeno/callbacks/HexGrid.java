/*
 * Builds a staggered grid of HexTile cells for a tile radius and grid size, draws every tile,
 * reports the grid's pixel size and reads saved per-tile hint digits. Tiles are stored in creation
 * order, column by column, and loadHints uses that order as its index.
 */
package app.dorbeno.callbacks;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.meldatia.game.dorbeno.GridImageView;

import java.util.ArrayList;

public final class HexGrid {
    public ArrayList tiles;
    public int radius, gridSize;

    public HexGrid(int radius, int count) {
        this.radius = radius;
        gridSize = count;
        HexTile tile = new HexTile(radius);

        tiles = new ArrayList<HexTile>();

        // create tiles column by column; the first column skips its even rows
        for (int i = 0; i < gridSize + 1; i++) {
            for (int j = 0; j < gridSize + 1; j++) {
                if (i == 0 && j % 2 == 0) {
                    continue;
                }

                // Reduces to pixelWidth*i - radius, plus radius on odd rows; with radius 50, i=1
                // and j=0 give x=50, while i=0 and j=0 would give -50, which is why those cells
                // are skipped.
                int x = tile.pixelWidth * i + (j % 2 * radius) - (2 * radius) + radius;
                int y = Math.round((tile.halfSide + tile.sideLength) * j);

                HexTile t = new HexTile(i, j, x, y, radius);

                tiles.add(t);
            }
        }
    }

    public void drawGrid(Canvas canvas, Paint paint, int cx, int cy) {
        for (HexTile t : (ArrayList<HexTile>) tiles) {
            t.drawTile(canvas, paint, cx, cy, 0);
        }
    }

    public int[] loadHints(SharedPreferences preferences) {
        String hintData = preferences.getString("HINTS_USED_" + getKey(), "");
        int count = tiles.size();
        int[] hints = new int[count];

        for (int i = 0; i < count; i++) {
            hints[i] = -1;
        }

        if (!hintData.isEmpty()) {
            for (int i = 0; i < count && i < hintData.length(); i++) {
                char ch = hintData.charAt(i);
                // Each stored character is one digit or a space for -1; e.g. "3 1" gives 3, -1, 1
                // and -1 for the rest, and any other character throws NumberFormatException.
                hints[i] = ch == ' ' ? (-1) : Integer.parseInt(ch + "");
            }
        }

        return hints;
    }

    public int getPixelHeight() {
        HexTile tile = new HexTile(radius);

        // Equals the last row's y plus one tile height: radius 50 and gridSize 5 give 28*6 + 57*6
        // + 28 = 538, plus both strokes.
        return GridImageView.gridStroke * 2 + (tile.halfSide * (gridSize + 1) + tile.sideLength * (gridSize + 1) + tile.halfSide);
    }

    public String getKey() {
        return radius + "_" + gridSize;
    }

    public int getPixelWidth() {
        HexTile tile = new HexTile(radius);

        return GridImageView.gridStroke * 2 + tile.pixelWidth * (gridSize + 1);
    }

    public HexGrid() {}
}
