package app.ads;

import android.app.Activity;
import android.app.Dialog;

public final class FullscreenDialog extends Dialog {
    public final InterstitialDialogFragment owner;

    public FullscreenDialog(InterstitialDialogFragment owner, Activity activity) {
        // Translucent, title-less theme so the dialog covers the activity.
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.owner = owner;
    }

    /**
     * However the dialog goes (back, close, the end of its fragment), its screen first reports the
     * dismissal, while the fragment still counts as visible.
     */
    @Override
    public final void dismiss() {
        if (owner.controller.screen != null) {
            Screen.reportImpression(owner.controller.screen);
        }
        super.dismiss();
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored while the controller is active. Otherwise the dialog closes as usual.
        if (!owner.controller.isActive()) {
            super.onBackPressed();
        }
    }
}
