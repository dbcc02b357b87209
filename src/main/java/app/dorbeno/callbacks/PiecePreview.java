/*
 * Mutable record for a piece preview that holds its bitmaps, index, state, tile data and layout
 * params. setBitmap keeps those params sized to the current bitmap.
 */
package app.dorbeno.callbacks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

public final class PiecePreview {
    public Bitmap assembledBitmap;
    public Bitmap bitmap;
    public int index;
    public RelativeLayout.LayoutParams params;
    public int state;
    public TileInfo tileInfo;

    public PiecePreview(Activity activity) {
        index = 0;
        state = 0;
        // Params start at 1 by 1 until a bitmap is set.
        params = new RelativeLayout.LayoutParams(1, 1);
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap is stored but leaves params at their previous size.
        if (bitmap != null) {
            params.width = bitmap.getWidth();
            params.height = bitmap.getHeight();
        }
    }
}
