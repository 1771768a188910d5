package sound;

import android.content.Context;

import com.torleza.soundboard.R;

/**
 * The sounds of the grid: entry i is named by R.array.sound_list, plays raw "s" + (i+1) and shows
 * drawable "d" + (i+1), as the grid's icons do.
 */
public final class SoundList {
    public final Context context;
    public final String[] names;

    public SoundList(Context context) {
        this.context = context;
        this.names = context.getResources().getStringArray(R.array.sound_list);
    }

    public final int getSoundId(int position) {
        return context.getResources().getIdentifier("s" + (position + 1), "raw", context.getPackageName());
    }

    public final int getIconId(int position) {
        return context.getResources().getIdentifier("d" + (position + 1), "drawable", context.getPackageName());
    }

    public final String getName(int position) {
        return position >= 0 && position < names.length ? names[position] : "";
    }
}
