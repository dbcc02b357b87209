/*
 * Static shared state and helpers for level data and tinting: the HexGrid levels, selection index,
 * tint and highlight colors, a color palette and the puzzle resource ids. The helpers map a piece
 * count to a row count, shuffle tile indexes, and apply the tint to backgrounds, images and text.
 */
package app.dorbeno.callbacks;

import android.graphics.BitmapShader;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatia.game.dorbeno.R;

import java.util.ArrayList;
import java.util.Collections;

public abstract class ThemeUtils {
    /**
     * Must be filled before shuffledIndices is called, which indexes it by the level number passed
     * in.
     */
    public static HexGrid[] levels;
    public static int selectedIndex = -1;
    public static int tintColor = -0x808081;
    public static int highlightColor = -859959;
    public static ArrayList shuffleCache;

    public static int rowsForPieces(PuzzleLevel puzzleLevel) {
        int size = puzzleLevel.pieces.size();

        // Ranges are inclusive: 4 to 5 pieces give 2 rows and 9 to 12 give 4, while counts under 4
        // or over 30 fall through to 8.
        if (inRange(size, 4, 5)) {
            return 2;
        } else if (inRange(size, 6, 8)) {
            return 3;
        } else if (inRange(size, 9, 12)) {
            return 4;
        } else if (inRange(size, 13, 18)) {
            return 5;
        } else if (inRange(size, 19, 24)) {
            return 6;
        } else if (inRange(size, 25, 30)) {
            return 7;
        } else {
            return 8;
        }
    }

    /**
     * Returns the numbers 0 to tile count minus one of level i in random order, e.g. 0 to 32 for a
     * 33-tile grid.
     */
    public static ArrayList shuffledIndices(int i) {
        ArrayList indices = new ArrayList();

        for (int j = 0; j < levels[i].tiles.size(); ++j) {
            indices.add(j);
        }

        Collections.shuffle(indices);
        return indices;
    }

    public static boolean inRange(int a, int b, int c) {
        return (a >= b && a <= c);
    }

    public static void tintBackground(View view) {
        view.setBackgroundResource(R.drawable.back);

        Drawable back = view.getBackground();

        if (back instanceof GradientDrawable) {
            // mutate() gives this view its own drawable state, so the filter does not tint other
            // views that use the same resource; drawables of other types are left untinted.
            GradientDrawable shape = (GradientDrawable) view.getBackground().mutate();
            shape.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);

        } else if (back instanceof NinePatchDrawable) {
            NinePatchDrawable patchDrawable = (NinePatchDrawable) view.getBackground().mutate();
            patchDrawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static void tintImages(ImageView... items) {
        for (ImageView item : items) {
            item.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static void tintTexts(TextView... items) {
        for (TextView item : items) {
            item.setTextColor(tintColor);
        }
    }

    public static final Integer[] palette = {-16537100, -13382605, -23797, -1624548, -2461482, -16713062, -256, -62799, -16323073, -5374161, -31796, -1655041, -7089161, -1788656, -889267, -16181, -65281, -16716864, -12490271, -16711936, -2396013, -16728876, -7911, -3285959, -12156236, -13726889, -744352, -2987746, -3730043, -2180985, -989556, -4796050, -4343957, };

    /**
     * Four raw puzzle resources, from beginner to expert.
     */
    public static final int[] puzzleFileIds = {R.raw.beginner, R.raw.intermediate, R.raw.advanced, R.raw.expert};

    public static BitmapShader shader = null;
}
