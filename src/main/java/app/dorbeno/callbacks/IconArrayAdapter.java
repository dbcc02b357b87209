/*
 * Shows each list row through the standard ArrayAdapter text view and puts the icon for the same
 * position at its start edge.
 */
package app.dorbeno.callbacks;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public final class IconArrayAdapter extends ArrayAdapter {
    /**
     * Holds drawable resource ids as Integers, one per position; it must be set before the first
     * getView call.
     */
    public List icons;

    public IconArrayAdapter(Context context, int resource, Object[] objects) {
        super(context, resource, objects);
    }

    @Override
    public final View getView(int pos, View cv, ViewGroup parent) {
        View v = super.getView(pos, cv, parent);
        TextView textView = v.findViewById(android.R.id.text1);

        textView.setCompoundDrawablesRelativeWithIntrinsicBounds((int) icons.get(pos), 0, 0, 0);
        // Converts 12 dp to pixels for the current screen density.
        textView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getContext().getResources().getDisplayMetrics()));

        return v;
    }
}
