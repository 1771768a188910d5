/*
 * A click listener: kind 0 passes the owner to the static ClickOwner.handleTap, and any other kind
 * calls owner.onTap.
 */
package app.ads;

import android.view.View;

public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final ClickOwner owner;

    public ViewClickHandler(ClickOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override public final void onClick(View v) {
        switch (kind) {
            case 0: ClickOwner.handleTap(this.owner); break;
            default: this.owner.onTap(); break;
        }
    }
}
