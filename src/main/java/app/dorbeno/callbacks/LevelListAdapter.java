/*
 * List adapter that draws one of two row layouts, and the constructor used picks which. The
 * five-argument constructor builds level rows: a bold title, an optional icon and an optional
 * two-part detail line, all sized from itemSize. The other constructor selects category rows with
 * a label, an optional star thumbnail and a square banner. Each inflated row stores its holder as
 * the view tag, so recycled rows skip view lookups and styling.
 */
package app.dorbeno.callbacks;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatia.game.dorbeno.MainActivity;
import com.meldatia.game.dorbeno.R;

import java.util.ArrayList;

public final class LevelListAdapter extends ArrayAdapter<Object> {
	/**
	 * 0 for level rows, 1 for category rows; selects the branch in getView.
	 */
	public final int viewType;
	public MainActivity activity;
	public String[] labels;
	/**
	 * Typed by viewType. For level rows it is an int[] of drawable ids. For category rows it is a
	 * double[] of text scale factors indexed by label length minus one.
	 */
	public Object images;
	/**
	 * For level rows, a String[] of "a/b" detail texts per position. For category rows, an
	 * ArrayList of position strings that marks starred rows.
	 */
	public Object details;
	/**
	 * Base size in pixels from which text, icon, padding and banner sizes are derived.
	 */
	public int itemSize;

	/**
	 * The default branch of getView reads activity, labels, images, details and itemSize, and this
	 * constructor leaves them unset, so they must be assigned before rows are drawn.
	 */
	public LevelListAdapter(Context context, int resourceId, Object[] objects) {
		super(context, resourceId, objects);
		viewType = 1;
	}

	public LevelListAdapter(MainActivity mainActivity, String[] strArr, int[] iArr, String[] strArr2, int size) {
		super(mainActivity, android.R.layout.select_dialog_item, strArr);
		viewType = 0;
		activity = mainActivity;
		labels = strArr;
		images = iArr;
		details = strArr2;
		itemSize = size;
	}

	public final View getView(final int position, View convertView, ViewGroup parent) {
		switch (viewType) {
			case 0:
				int[] iArr;
				Context context = activity;
				LevelViewHolder holder;
				if (convertView == null) {
					convertView = View.inflate(context, R.layout.level_item, null);
					holder = new LevelViewHolder();
					holder.icon = convertView.findViewById(R.id.icon);
					holder.title = convertView.findViewById(R.id.item_label);
					holder.subtitle = convertView.findViewById(R.id.item_detail);
					holder.detail = convertView.findViewById(R.id.item_detail_highscore);
					holder.title.setTextSize(0, itemSize);
					holder.title.setTypeface(MainActivity.boldTypeface);
					// Detail text is four fifths of the title size, computed with integer division
					// first: itemSize 50 gives 40, and itemSize 52 gives 41.
					float smallTextSize = itemSize * 4 / 5;
					holder.subtitle.setTextSize(0, smallTextSize);
					holder.detail.setTextSize(0, smallTextSize);
					int iconSize = itemSize * 2;
					View iconView = holder.icon;
					ViewGroup.LayoutParams iconParams = iconView.getLayoutParams();
					// A size of zero or less keeps the dimensions from the layout file.
					if (iconSize > 0) {
						iconParams.width = iconSize;
					}
					if (iconSize > 0) {
						iconParams.height = iconSize;
					}
					iconView.setLayoutParams(iconParams);
					holder.icon.setPadding(itemSize / 2, 0, 0, 0);
					// Title height is three times itemSize, for example 150 px for an itemSize of
					// 50.
					int titleHeight = itemSize * 3;
					View titleView = holder.title;
					ViewGroup.LayoutParams titleParams = titleView.getLayoutParams();
					if (titleHeight > 0) {
						titleParams.height = titleHeight;
					}
					titleView.setLayoutParams(titleParams);
					// Tinting and sizing happen only on first inflation; recycled views keep them
					// and reach the holder through the tag.
					ThemeUtils.tintBackground((View) holder.title.getParent());
					convertView.findViewById(R.id.highscore_separator).setBackgroundColor(ThemeUtils.tintColor);
					ThemeUtils.tintTexts(holder.title, holder.subtitle, holder.detail);
					convertView.setTag(holder);
				} else {
					holder = (LevelViewHolder) convertView.getTag();
				}
				// The label is wrapped in bold tags and parsed as HTML, so any markup inside a
				// label is rendered.
				holder.title.setText(Html.fromHtml("<b>" + labels[position] + "</b>"));
				if (images != null) {
					// A one-element images array gives every row the same icon. Otherwise the icon
					// at the row's position is used, so the array must be as long as the list.
					holder.icon.setImageResource(((iArr = (int[]) images).length == 1) ? iArr[0] : iArr[position]);
					ThemeUtils.tintImages(holder.icon);
					holder.icon.setVisibility(android.view.View.VISIBLE);
				} else {
					holder.icon.setVisibility(android.view.View.GONE);
				}
				String[] strArr = (String[]) details;
				// An empty detail string hides the detail container. A non-empty one must contain
				// a slash: "12/340" shows "12" as the subtitle and "340" as the detail, and a
				// string without a slash makes splitValues[1] throw
				// ArrayIndexOutOfBoundsException.
				if (strArr != null && !strArr[position].isEmpty()) {
					String[] splitValues = strArr[position].split("/");
					holder.subtitle.setText(splitValues[0]);
					holder.detail.setText(splitValues[1]);
					// Both detail views share one accessibility description that joins the label,
					// the highscore caption and the raw detail string.
					String stringBuilder = labels[position] +
							" " +
							context.getString(R.string.accessibility_highscore) +
							" " +
							strArr[position];
					holder.subtitle.setContentDescription(stringBuilder);
					holder.detail.setContentDescription(stringBuilder);
					((LinearLayout) holder.subtitle.getParent()).setVisibility(android.view.View.VISIBLE);
				} else {
					((LinearLayout) holder.subtitle.getParent()).setVisibility(android.view.View.GONE);
				}
				return convertView;
			default:
				int size = itemSize;
				// Icons and thumbnails are a quarter of itemSize on each side; an itemSize of 400
				// gives 100 px squares.
				int quarterSize = size / 4;
				ItemViewHolder itemHolder;
				if (convertView == null) {
					convertView = View.inflate(activity, R.layout.category_item, null);
					itemHolder = new ItemViewHolder();
					itemHolder.icon = convertView.findViewById(R.id.icon);
					itemHolder.label = convertView.findViewById(R.id.item_label);
					itemHolder.thumbnail = convertView.findViewById(R.id.item_thumbnail);
					itemHolder.label.setTypeface(MainActivity.boldTypeface);
					for (View view : new View[]{itemHolder.icon, itemHolder.thumbnail}) {
						ViewGroup.LayoutParams viewParams = view.getLayoutParams();
						if (quarterSize > 0) {
							viewParams.width = quarterSize;
						}
						if (quarterSize > 0) {
							viewParams.height = quarterSize;
						}
						view.setLayoutParams(viewParams);
					}
					// Padding is a sixteenth of itemSize, and the banner side is itemSize minus
					// two paddings: 400 gives padding 25 and a 350 px banner.
					int padding = size / 16;
					View bannerView = convertView.findViewById(R.id.banner);
					int bannerSize = size - 2 * padding;
					ViewGroup.LayoutParams bannerParams = bannerView.getLayoutParams();
					if (bannerSize > 0) {
						bannerParams.width = bannerSize;
					}
					if (bannerSize > 0) {
						bannerParams.height = bannerSize;
					}
					bannerView.setLayoutParams(bannerParams);
					convertView.setPadding(padding, padding, padding, padding);
					bannerView.setPadding(padding, padding, padding, padding);
					ThemeUtils.tintBackground(bannerView);
					ThemeUtils.tintImages(itemHolder.icon, itemHolder.thumbnail);
					ThemeUtils.tintTexts(itemHolder.label);
					convertView.setTag(itemHolder);
				} else {
					itemHolder = (ItemViewHolder) convertView.getTag();
				}
				String label = labels[position];
				// The raw label length, including any markup, picks the scale factor at length
				// minus one. A 5-character label with quarterSize 100 and images[4] = 0.3 gets a
				// 30 px text size. An empty label gives index -1 and throws.
				int length = label.length() - 1;
				itemHolder.label.setTextSize(0, (float) Math.round(((double) quarterSize) * ((double[]) images)[length]));
				itemHolder.label.setText(Html.fromHtml(label));
				// details holds positions as strings, so the position is turned into text before
				// the lookup; a match shows the three-star thumbnail.
				boolean contains = ((ArrayList) details).contains("" + position);
				// The icon is cleared and hidden on every bind, so a recycled row never keeps an
				// old image.
				itemHolder.icon.setImageResource(0);
				itemHolder.icon.setVisibility(android.view.View.GONE);
				if (contains) {
					itemHolder.thumbnail.setImageResource(R.drawable.stars3);
					itemHolder.thumbnail.setVisibility(android.view.View.VISIBLE);
				} else {
					itemHolder.thumbnail.setVisibility(android.view.View.GONE);
				}
				return convertView;
		}
	}
}
