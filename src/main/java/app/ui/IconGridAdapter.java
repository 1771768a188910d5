/*
 * Grid adapter that pairs each entry of the names string array with a drawable named d1, d2 and so
 * on. Each pair is drawn as a square cell, sized and padded from the activity's settings, with the
 * selected cell highlighted.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleza.soundboard.MainActivity;
import com.torleza.soundboard.R;

public final class IconGridAdapter extends BaseAdapter {
    public final MainActivity activity;
    public final int count;
    public final Integer[] icons;
    public IconGridAdapter(MainActivity activity) {
        this.activity = activity;
        String[] names = activity.getResources().getStringArray(R.array.names);
        count = names.length;
        icons = new Integer[count];
        Log.d(activity.logTag, "ICONS_CREATE = " + count);
        for (int i = 0; i < count; i++) {
            // The drawable index is one-based: the name at i = 0 uses "d1". getIdentifier returns
            // 0 when there is no such drawable, and that slot stays null.
            int key = activity.getResources().getIdentifier("d" + (i+1), "drawable", activity.getPackageName());
            if (key != 0) {
                icons[i] = key;
            }
        }
    }
    @Override
    public final int getCount() {
        Log.d(activity.logTag, "getCount() = " + icons.length);
        // The array length equals the names count, so every name gets a cell.
        return icons.length;
    }
    @Override
    public final Object getItem(int position) {
        // Item and id are both the position itself; views look data up by position.
        return position;
    }
    @Override
    public final long getItemId(int position) {
        return position;
    }
    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // Only new cells are inflated and given square params; recycled cells keep the ones they
        // have.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.icon_grid, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(activity.itemWidth, activity.itemWidth));
        }
        TextView iconText = view.findViewById(R.id.ci_text);
        // The names array is read again on every bind, and is indexed by the same position as
        // icons.
        String[] names = activity.getResources().getStringArray(R.array.names);
        iconText.setText(names[position]);
        ImageView iconImage = view.findViewById(R.id.ci_image);
        iconImage.setImageResource(icons[position]);
        iconImage.setPadding(activity.itemSpacing,activity.itemSpacing,activity.itemSpacing,activity.itemSpacing);

        if (position == activity.selectedPosition) {
            // Only the cell at selectedPosition gets this translucent highlight; a recycled view
            // loses it.
            view.setBackgroundColor(0x88FF00FF);
        } else {
            view.setBackground(null);
        }

        return view;
    }

}
