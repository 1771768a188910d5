/*
 * Grid item click handler. When the activity's sound service is bound, it plays the sound at the
 * tapped position and stores that position as the activity's selected cell.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.torleza.soundboard.MainActivity;
import com.torleza.soundboard.SoundPlayerService;

/**
 * The sound grid's item click (kind 1): plays the tapped sound in the bound service and marks its
 * cell as the selected one.
 */
public final class SoundClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final MainActivity activity;

    public SoundClickListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SoundPlayerService service = activity.getSoundService();
        // Both the bound flag and a non-null service are required. Taps before the service
        // connects, or after it is gone, are ignored.
        if (!activity.getServiceBound() || service == null) {
            return;
        }
        service.play(position);
        // The position is stored before the redraw, so the adapter sees the new selection when the
        // cells are drawn again.
        activity.selectedPosition = position;
        // Setting the adapter again redraws every cell, so only the new one keeps the highlight.
        activity.getSoundAdapter().notifyDataSetChanged();
        activity.getGridView().setAdapter(activity.getSoundAdapter());
    }
}
