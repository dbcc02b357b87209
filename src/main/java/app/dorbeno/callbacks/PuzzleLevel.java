/*
 * Holds one puzzle's grid size and encoded layout and turns that layout into TileInfo pieces.
 * loadLayout must run first, because it installs the shared HexGrid in GridImageView.gridPainter
 * and fills pieces; clampPiecesToView, countPlaced and trySnapPiece then read both. Each piece
 * keeps its placement state in spanX, spanY and highlighted.
 */
package app.dorbeno.callbacks;

import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.meldatia.game.dorbeno.GridImageView;

import java.util.ArrayList;
import java.util.List;

public final class PuzzleLevel {
    public String layoutSpec;

    public int size;
    public int pieceCount;
    public ArrayList<TileInfo> pieces;

    /**
     * Index alphabet for small-piece cells; its 63 characters map to indexes 0 to 62, so any
     * character in it fits two octal digits, 00 to 76.
     */
    public String digits;
    public boolean finished;

    public PuzzleLevel(int w, int count, String layout) {
        size = 0;
        pieces = new ArrayList<>();
        digits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz$";
        size = w;
        pieceCount = count;
        layoutSpec = layout;
    }

    public static int parseHexDigit(char ch) {
        // E.g. 'B' or 'b' gives 11; a character that is not a hex digit throws
        // NumberFormatException.
        return Integer.parseInt(ch + "", 16);
    }

    public final void clampPiecesToView(View view) {
        int vw = view.getWidth();
        int vh = view.getHeight();

        for (TileInfo piece : pieces) {
            int x = piece.spanX;
            int y = piece.spanY;

            int w = piece.bounds.width();
            int h = piece.bounds.height();

            // E.g. x 900 with width 200 in a 1000-pixel view becomes 800, and x -30 becomes 0.
            if (x < 0) {
                x = 0;
            } else if (x + w > vw) {
                x = vw - w;
            }

            if (y < 0) {
                y = 0;
            } else if (y + h > vh) {
                y = vh - h;
            }

            piece.spanX = x;
            piece.spanY = y;
        }
    }

    public final TileInfo getPiece(int i) {
        return pieces.get(i);
    }

    public final int countPlaced() {
        int placed = 0;

        for (TileInfo piece : pieces) {
            if (piece.highlighted) {
                placed++;
            }
        }

        return placed;
    }

    public final void loadLayout(int unitSize) {
        // E.g. unitSize 800 gives 600, and with size 5 the grid radius is 600/12 = 50.
        int radius = (6 * unitSize / 8);

        GridImageView.gridPainter = new HexGrid(radius / (2 * (size + 1)), size);

        // The grid is rebuilt on every call, but pieces are decoded only once, so later calls keep
        // the existing positions.
        if (!pieces.isEmpty()) {
            return;
        }

        String digits = this.digits;

        // Each tile spec is "XYWH" as four hex digits followed by one character per cell (two
        // for a piece wider or taller than eight); a spec shorter than four characters throws.
        String[] tiles = layoutSpec.split(";");
        List<String> nodeArrays = new ArrayList<>();

        for (String tile : tiles) {
            char[] tileNums = tile.toCharArray();
            int w = parseHexDigit(tileNums[2]);
            int h = parseHexDigit(tileNums[3]);

            List<String> nodes = new ArrayList<>();

            // E.g. spec "1223A5" gives header "1,2,2,3", and its cells 'A' (index 10, octal 12)
            // and '5' (index 5, octal 5 padded to 05) become "1,2" and "0,5".
            nodes.add(
                    parseHexDigit(tileNums[0]) + "," +
                            parseHexDigit(tileNums[1]) + "," + w + "," + h);

            // small pieces pack both cell coordinates into one character as two octal digits;
            // wider or taller pieces write each coordinate as its own hex digit
            boolean useDigits = (w <= 8 && h <= 8);

            for (int j = 4; j < tileNums.length; j++) {
                char ch = tileNums[j];
                String node;

                if (!useDigits) {
                    // Reads two hex characters per cell here, so the cell part needs an even
                    // length or the read past the array end throws.
                    node = parseHexDigit(ch) + "," + parseHexDigit(tileNums[++j]);

                } else {
                    String octal = Integer.toOctalString(digits.indexOf(ch));
                    if (octal.length() < 2) {
                        octal = "0" + octal;
                    }

                    node = octal.charAt(0) + "," + octal.charAt(1);
                }

                nodes.add(node);
            }

            nodeArrays.add(TextUtils.join(":", nodes));
        }

        // Turns the list back into one decoded string per piece, such as "1,2,2,3:1,2:0,5".
        tiles = TextUtils.join(";", nodeArrays).split(";");

        pieces.clear();

        for (int i = 0; i < tiles.length; i++) {
            TileInfo piece = new TileInfo();
            piece.colorIndex = 0;
            piece.cells = new ArrayList<>();
            piece.originY = 0;
            piece.originX = 0;
            piece.pivotX = 0;
            piece.pivotY = 0;
            piece.spanX = 0;
            piece.spanY = 0;
            piece.gridRow = 0;
            piece.gridCol = 0;
            piece.highlighted = false;

            // header "x,y,w,h" followed by one "x,y" entry per cell
            String[] parts = tiles[i].split(":");
            String[] header = parts[0].split(",");

            int anchorX = Integer.parseInt(header[0]);
            int anchorY = Integer.parseInt(header[1]);

            ArrayList<Point> cells = new ArrayList<>();

            // Each cell entry holds two comma-separated numbers.
            for (int j = 1; j < parts.length; j++) {
                String[] coords = parts[j].split(",");
                int cx = Integer.parseInt(coords[0]);
                int cy = Integer.parseInt(coords[1]);
                cells.add(new Point(cx, cy));
            }

            // colorIndex is the piece's position in the spec, and gridCol and gridRow receive the
            // header's width and height.
            piece.colorIndex = i;
            piece.cells = cells;
            piece.originX = anchorX;
            piece.originY = anchorY;
            piece.gridCol = Integer.parseInt(header[2]);
            piece.gridRow = Integer.parseInt(header[3]);
            // Runs after the cells and origin are assigned, so the bounds come from final values;
            // clampPiecesToView and trySnapPiece read those bounds.
            piece.updateBounds();

            pieces.add(piece);
        }
    }

    public final boolean trySnapPiece(int i, int offsetX, int offsetY) {
        TileInfo piece = getPiece(i);
        HexTile originTile = piece.getTiles()[0];

        Rect bounds = piece.bounds;

        // Screen position of the piece's first tile: its offset inside the piece bounds added to
        // the piece's span position.
        int px = piece.spanX + originTile.x - bounds.left;
        int py = piece.spanY + originTile.y - bounds.top;

        HexGrid grid = GridImageView.gridPainter;

        ArrayList<HexTile> tiles = (ArrayList<HexTile>) grid.tiles;

        for (int k = 0; k < tiles.size(); k++) {
            HexTile t = tiles.get(k);

            int gx = t.x + offsetX;
            int gy = t.y + offsetY;

            int dx = gx - px;
            int dy = gy - py;

            int r = grid.radius;

            // Snaps to the first grid tile in list order that lies strictly closer than the grid
            // radius; with radius 50, dx 30 and dy 30 (about 42.4) snap, but dx 30 and dy 40
            // (exactly 50) do not.
            if (Math.sqrt(dx * dx + dy * dy) < r) {
                // Shifting by the full offset puts the piece's first tile exactly on that grid
                // tile.
                piece.spanX += dx;
                piece.spanY += dy;

                return true;
            }
        }

        return false;
    }

    public PuzzleLevel() {}
}
