/*
 * Stands in for MyApplication in tests; the grant comes before super.onCreate because the SDK's
 * INTERNET check runs inside that call.
 */
package com.torleza.soundboard;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

/**
 * MyApplication as a device starts it: Robolectric grants no manifest permission by itself, and
 * the SDK's start checks INTERNET.
 */
public class GrantingApplication extends MyApplication {
    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET);
        super.onCreate();
    }
}
