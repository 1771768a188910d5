package com.torleza.soundboard;

import android.os.Binder;

/**
 * The binder SoundPlayerService hands to MainActivity, which reaches the service through it.
 */
public final class LocalBinder extends Binder {
    public final SoundPlayerService service;

    public LocalBinder(SoundPlayerService service) {
        this.service = service;
    }

    public final SoundPlayerService getService() {
        return service;
    }
}
