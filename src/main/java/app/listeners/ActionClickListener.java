/*
 * One listener class covers three click actions, chosen by kind. The type of target depends on
 * kind: the activity for kinds 2 and 3, the paywall dialog for kind 4. View clicks handle kinds 2
 * and 4, and dialog button clicks handle kind 3. Any other kind does nothing.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import app.ui.PaywallDialog;
import timer.SleepTimer;

import com.torleza.soundboard.MainActivity;

/**
 * Click actions by kind: 2 the floating button opens the paywall over the activity, 3 the timer
 * dialog's Cancel cancels the sleep timer, 4 the paywall's close button closes it.
 */
public final class ActionClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 2) {
            MainActivity activity = (MainActivity) target;
            PaywallDialog dialog = new PaywallDialog(activity);
            // The owner is set before show, so the dialog is tied to the activity that opened it.
            dialog.setOwnerActivity(activity);
            dialog.show();
        } else if (kind == 4) {
            ((PaywallDialog) target).dismiss();
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 3) {
            MainActivity activity = (MainActivity) target;
            SleepTimer timer = activity.getSleepTimer();
            if (timer != null) {
                timer.cancel();
                // The field is cleared after cancel, so a second Cancel finds null and does
                // nothing.
                activity.setSleepTimer(null);
            }
        }
    }
}
