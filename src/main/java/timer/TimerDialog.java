package timer;

import android.app.TimePickerDialog;
import android.content.Context;

/**
 * The sleep timer's time dialog. As its own DialogInterface.OnClickListener, OK hands the picked
 * hour and minute to the callback.
 */
public final class TimerDialog extends TimePickerDialog {
    public TimerDialog(Context context, OnTimeSetListener callback, int hour, int minute, boolean is24Hour) {
        super(context, callback, hour, minute, is24Hour);
    }
}
