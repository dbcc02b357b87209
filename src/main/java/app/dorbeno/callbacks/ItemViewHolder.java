/*
 * Groups one row's icon, thumbnail and label views in mutable fields.
 */
package app.dorbeno.callbacks;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {
    public ImageView icon;
    public ImageView thumbnail;
    public TextView label;
}
