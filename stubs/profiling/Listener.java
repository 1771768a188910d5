package profiling;

import java.io.Serializable;

/**
 * Stand-in for the profile installer's diagnostics callback (ProfileInstaller.DiagnosticsCallback):
 * the result of an install, with its cause for failures, and the note that the profile is
 * compressed.
 */
public interface Listener {
    void onInstallResult(int code, Serializable data);

    void onProfileCompressed();
}
