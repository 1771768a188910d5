package timer;

import android.os.CountDownTimer;
import android.util.Log;

import com.torleza.soundboard.MainActivity;

/**
 * Counts down the time set in the timer dialog and then stops playback in the bound service.
 */
public final class SleepTimer extends CountDownTimer {
    public final MainActivity activity;

    public SleepTimer(MainActivity activity, long millis) {
        super(millis, 60000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisLeft) {
        Log.d(activity.logTag, "sleep timer: " + millisLeft / 60000 + " min left");
    }

    @Override
    public final void onFinish() {
        Log.d(activity.logTag, "sleep timer: stop playback");
        activity.setSleepTimer(null);
        if (activity.getServiceBound()) {
            activity.getSoundService().release();
        }
    }
}
