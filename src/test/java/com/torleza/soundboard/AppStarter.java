/*
 * Shared start-up for the app tests. start builds the sound service and registers its binder for
 * bindService. It then creates MainActivity and lets a second of main-looper time pass so posted
 * work such as ad setup runs. app() returns Robolectric's application cast to MyApplication, and
 * idle advances the main looper's clock.
 */
package com.torleza.soundboard;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

/**
 * Test helper: starts the app as the device would. Robolectric creates no manifest content
 * provider and delivers no service bind by itself, so both are done here.
 */
final class AppStarter {
    static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    static ActivityController<MainActivity> start() {
        return start(false);
    }

    /**
     * MainActivity created, started and resumed, its sound service bound and the ads set up. With
     * processLifecycle the app's lifecycle provider runs, so the app-open ad sees the app come to
     * the foreground; its state is process-wide, so at most one test of a class may ask for it.
     */
    static ActivityController<MainActivity> start(boolean processLifecycle) {
        // Every media source reports a 24-hour duration (24 × 3,600,000 ms) and no preparation
        // delay, so sounds keep playing through the long idles in the timer tests.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(24 * 3600_000, 0));
        if (processLifecycle) {
            Robolectric.buildContentProvider(ProcessLifecycleOwnerInitializer.class).create();
        }
        // The service is created and its binder registered before the activity is set up, because
        // setup binds to it.
        SoundPlayerService service = Robolectric.buildService(SoundPlayerService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), SoundPlayerService.class), service.onBind(null));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1000);
        return controller;
    }

    /**
     * Runs every main-looper task due within millis of simulated time, so timers and delays fire
     * without real waiting.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }
}
