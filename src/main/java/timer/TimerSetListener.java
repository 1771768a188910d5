package timer;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import com.torleza.soundboard.MainActivity;
import com.torleza.soundboard.R;

/**
 * The timer dialog's OK: stores hour and minute in the activity and starts a new sleep timer for
 * that long, in place of a running one.
 */
public final class TimerSetListener implements TimePickerDialog.OnTimeSetListener {
    public final MainActivity activity;

    public TimerSetListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        activity.setTimerHour(hour);
        activity.setTimerMinute(minute);
        SleepTimer running = activity.getSleepTimer();
        if (running != null) {
            running.cancel();
        }
        SleepTimer timer = new SleepTimer(activity, activity.getHelper().toMillis(hour, minute));
        activity.setSleepTimer(timer);
        timer.start();
        Toast.makeText(activity, activity.getString(R.string.timer_set, activity.getHelper().format(hour, minute)), Toast.LENGTH_SHORT).show();
    }
}
