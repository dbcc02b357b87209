/*
 * Checks two puzzle rules without playing a game. A table of piece counts, with both ends of each
 * range, is fed to ThemeUtils.rowsForPieces using levels filled with blank tiles. Then every
 * puzzle set of all four skills is loaded through MainActivity, each layout is decoded, and each
 * grid tile is counted across the pieces, so gaps and overlaps both fail.
 */
package com.meldatia.game.dorbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import app.dorbeno.callbacks.HexGrid;
import app.dorbeno.callbacks.HexTile;
import app.dorbeno.callbacks.PuzzleLevel;
import app.dorbeno.callbacks.ThemeUtils;
import app.dorbeno.callbacks.TileInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    // The hint limit grows with the piece count (4-5 -> 2 ... 25-30 -> 7, otherwise 8).
    @Test
    public void hintLimitByPieceCount() {
        // Pairs of piece count and expected limit; 3 and 31 fall outside every range and get 8.
        int[][] limits = {{3, 8}, {4, 2}, {5, 2}, {6, 3}, {8, 3}, {9, 4}, {12, 4}, {13, 5}, {18, 5}, {19, 6},
                {24, 6}, {25, 7}, {30, 7}, {31, 8}};
        for (int[] row : limits) {
            PuzzleLevel p = new PuzzleLevel(3, row[0], "");
            // Blank tiles suffice, since only the count is read.
            for (int i = 0; i < row[0]; i++) p.pieces.add(new TileInfo());
            assertEquals("pieces " + row[0], row[1], ThemeUtils.rowsForPieces(p));
        }
    }

    // Every puzzle of every skill decodes to its piece count and covers each tile of its grid exactly once.
    @Test
    public void everyPuzzleCoversItsGrid() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("DEMO_SHOWN", true).commit();
        // Only create runs; DEMO_SHOWN keeps it from finishing into the demo.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).create().get();
        for (int skill = 0; skill < 4; skill++) {
            a.loadPuzzleSets(skill);
            for (HexGrid set : ThemeUtils.levels) {
                ArrayList puzzles = set.tiles;
                // Skill 0 sets with gridSize under 2 need at least 10 puzzles, all others at least
                // 3.
                assertTrue(puzzles.size() >= (skill == 0 && set.gridSize < 2 ? 10 : 3));
                for (Object o : puzzles) {
                    PuzzleLevel p = (PuzzleLevel) o;
                    p.loadLayout(1000);
                    assertEquals(p.layoutSpec, p.pieceCount, p.pieces.size());
                    // loadLayout leaves the decoded grid in GridImageView.gridPainter, so it is
                    // read again after each puzzle.
                    ArrayList grid = GridImageView.gridPainter.tiles;
                    int[] covered = new int[grid.size()];
                    for (TileInfo piece : p.pieces)
                        for (HexTile t : piece.getTiles()) {
                            assertNotNull(p.layoutSpec, t);
                            // A tile outside the grid gives index -1 and throws, which also fails
                            // the test.
                            covered[grid.indexOf(t)]++;
                        }
                    // Each grid tile must be covered exactly once; the layout spec labels any
                    // failure.
                    for (int c : covered) assertEquals(p.layoutSpec, 1, c);
                }
            }
        }
        // a piece wider than eight cells writes each cell as two hex digits
        PuzzleLevel wide = new PuzzleLevel(8, 1, "0191001020304050607080");
        wide.loadLayout(1000);
        HexTile[] row = wide.getPiece(0).getTiles();
        assertEquals(9, row.length);
        for (HexTile t : row) assertNotNull(t);
    }
}
