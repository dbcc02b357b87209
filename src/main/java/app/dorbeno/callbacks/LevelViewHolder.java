/*
 * Caches the icon and three text views of a level row so recycled rows skip view lookups.
 */
package app.dorbeno.callbacks;

import android.widget.ImageView;
import android.widget.TextView;

public final class LevelViewHolder {
	public ImageView icon;
	public TextView detail;
	public TextView subtitle;
	public TextView title;
}
