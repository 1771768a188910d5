/*
 * Drives MainActivity through AppStarter and checks its views, preferences, sound service, audio
 * focus, sleep timer and shutdown. State is read through the activity's getters and Robolectric
 * shadows. The first test writes preferences before start so the activity reads them while it is
 * created, and the exit test reads what the activity wrote back. No ad server is started here, so
 * only local behaviour is asserted.
 */
package com.torleza.soundboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTimePickerDialog;

import timer.TimerDialog;

/** MainActivity: start, playing a sound and losing audio focus, the sleep timer, back with an open drawer, and exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A field initialiser runs for each test after Robolectric has set up that test's application.
     */
    final MyApplication app = AppStarter.app();
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void startShowsTheGridAndReadsPrefs() {
        // Stored before start so the activity picks the values up during setup.
        prefs.edit().putInt("TIMER_HOUR", 1).putInt("TIMER_MINUTE", 5).putInt("LAUNCH_NUMBER", 3).apply();
        MainActivity a = AppStarter.start().get();
        assertNotNull(app.appOpenAdManager);
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        assertEquals(a.getString(R.string.app_name), toolbar.getTitle().toString());
        assertTrue(a.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
        assertEquals(View.VISIBLE, a.findViewById(R.id.fab).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.adView).getVisibility());
        String[] names = a.getResources().getStringArray(R.array.names);
        GridView grid = a.findViewById(R.id.listView);
        assertEquals(names.length, grid.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(names[i], ((TextView) cell.findViewById(R.id.ci_text)).getText().toString());
            // Icons are drawables named d1, d2 and so on, so the cell at index i must show d(i+1);
            // position 0 shows d1.
            int icon = a.getResources().getIdentifier("d" + (i + 1), "drawable", a.getPackageName());
            assertEquals(icon, shadowOf(((ImageView) cell.findViewById(R.id.ci_image)).getDrawable()).getCreatedFromResId());
        }
        assertFalse(a.isPremium());
        assertEquals(1, a.getTimerHour());
        assertEquals(5, a.getTimerMinute());
        assertEquals(3, a.getLaunchCount());
        assertTrue(a.getServiceBound());
        assertNotNull(a.getSoundService());
    }

    @Test
    public void tapPlaysTheSoundAndFocusLossPausesIt() {
        MainActivity a = AppStarter.start().get();
        SoundPlayerService service = a.getSoundService();
        GridView grid = a.findViewById(R.id.listView);
        // Position 2 is the third sound: it starts playing, becomes the selected position, and
        // posts notification 1 titled Forest.
        grid.performItemClick(null, 2, 2);
        assertTrue(service.isPlaying());
        assertEquals(2, service.positionInList);
        assertEquals(R.raw.s3, service.soundList.getSoundId(service.positionInList));
        NotificationManager nm = (NotificationManager) app.getSystemService(NotificationManager.class);
        assertEquals("Forest", shadowOf(shadowOf(nm).getNotification(1)).getContentTitle().toString());
        assertEquals(2, a.selectedPosition);
        View cell = grid.getAdapter().getView(2, null, grid);
        // The selected cell's background is the colour 0x88FF00FF; handing that cell back as the
        // recycled view for position 0 must clear it.
        assertEquals(0x88FF00FF, ((ColorDrawable) cell.getBackground()).getColor());
        assertNull("a recycled cell loses the highlight", grid.getAdapter().getView(0, cell, grid).getBackground());
        // The title is set when the window gains focus, taken from sound_list at the selected
        // position.
        a.onWindowFocusChanged(true);
        assertEquals(a.getResources().getStringArray(R.array.sound_list)[2], a.getTitle().toString());

        // The listener from the last audio focus request is called directly to simulate focus
        // being taken and returned.
        AudioManager.OnAudioFocusChangeListener focus =
                shadowOf(app.getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener;
        // A transient loss pauses the service (playbackState 2), switches the notification text to
        // the paused string, and flags the pause as caused by focus.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(service.isPlaying());
        assertEquals(2, service.playbackState);
        assertEquals(app.getString(R.string.sound_paused), shadowOf(shadowOf(nm).getNotification(1)).getContentText().toString());
        assertTrue(a.getPausedByFocus());
        // The gain clears the flag and resumes playback, with playbackState 1 and the playing
        // text.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(a.getPausedByFocus());
        assertTrue("the gain resumes the sound", service.isPlaying());
        assertEquals(1, service.playbackState);
        assertEquals(app.getString(R.string.sound_playing), shadowOf(shadowOf(nm).getNotification(1)).getContentText().toString());
    }

    @Test
    public void sleepTimerStopsPlaybackAndCancelCancelsIt() {
        MainActivity a = AppStarter.start().get();
        a.getGridView().performItemClick(null, 0, 0);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.nav_set_timer));
        TimerDialog dialog = (TimerDialog) ShadowDialog.getLatestDialog();
        ShadowTimePickerDialog picker = shadowOf(dialog);
        assertEquals(0, picker.getHourOfDay());
        assertEquals(20, picker.getMinute());
        assertTrue(picker.getIs24HourView());
        // Set to 2 minutes before confirming, so the activity saves hour 0 and minute 2 and starts
        // the timer.
        dialog.updateTime(0, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(0, a.getTimerHour());
        assertEquals(2, a.getTimerMinute());
        assertNotNull(a.getSleepTimer());
        // At 60 s of the 120 s the sound still plays; 61 s more passes the 2-minute mark, which
        // stops playback and clears the timer.
        AppStarter.idle(60_000);
        assertTrue(a.getSoundService().isPlaying());
        AppStarter.idle(61_000);
        assertFalse(a.getSoundService().isPlaying());
        assertNull(a.getSleepTimer());

        a.getGridView().performItemClick(null, 1, 1);
        // The buttons are clicked on the dialog object captured earlier, so these steps rely on
        // the activity showing that same dialog again: confirm starts a timer, and the negative
        // button cancels it.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.nav_set_timer));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        a.onOptionsItemSelected(new RoboMenuItem(R.id.nav_set_timer));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppStarter.idle(100);
        assertNull(a.getSleepTimer());
        // 200 s is well past the 2 minutes still shown in the dialog, so the sound still playing
        // proves the timer is gone.
        AppStarter.idle(200_000);
        assertTrue(a.getSoundService().isPlaying());
    }

    @Test
    public void backClosesAnOpenDrawer() {
        MainActivity a = AppStarter.start().get();
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        // Opened without animation so the drawer counts as open at once.
        drawer.openDrawer(GravityCompat.START, false);
        AppStarter.idle(100);
        a.onBackPressed();
        AppStarter.idle(1000);
        // Back on an open drawer starts its close animation.
        drawer.computeScroll(); // ends the close animation, which Robolectric does not draw
        AppStarter.idle(100);
        // The back press was used to close the drawer, so the activity does not finish.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(a.isFinishing());
    }

    @Test
    public void exitReleasesTheServiceAndSavesState() {
        ActivityController<MainActivity> controller = AppStarter.start();
        MainActivity a = controller.get();
        SoundPlayerService service = a.getSoundService();
        a.getGridView().performItemClick(null, 1, 1);
        a.setTimerHour(2);
        a.setTimerMinute(15);
        // A full shutdown: afterwards the player is released, the connection unbound, focus
        // abandoned with the activity as listener, the banner's request cleared, and the timer
        // values written to preferences.
        controller.pause().stop().destroy();
        assertNull(service.mediaPlayer);
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(a.getServiceConnection()));
        assertFalse(a.getServiceBound());
        assertSame(a, shadowOf(app.getSystemService(AudioManager.class)).getLastAbandonedAudioFocusListener());
        assertNull(((com.google.android.gms.ads.AdView) a.findViewById(R.id.adView)).request);
        assertEquals(2, prefs.getInt("LAUNCH_NUMBER", 0));
        assertEquals(2, prefs.getInt("TIMER_HOUR", 0));
        assertEquals(15, prefs.getInt("TIMER_MINUTE", 0));
    }
}
