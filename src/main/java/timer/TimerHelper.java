package timer;

import com.torleza.soundboard.MainActivity;

/**
 * Turns the timer's hour and minute into a duration and into the "HH:MM" text.
 */
public final class TimerHelper {
    public final long toMillis(int hour, int minute) {
        return (hour * 60L + minute) * 60000L;
    }

    public final String format(int hour, int minute) {
        return MainActivity.padTwoDigits(hour) + ":" + MainActivity.padTwoDigits(minute);
    }
}
