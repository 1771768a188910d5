package core;

import android.content.Context;
import android.widget.TextView;

/**
 * A label that a tooltip expands from (TooltipClickListener); the tooltip covers it while shown.
 */
public final class AnchorView extends TextView {
    public AnchorView(Context context) {
        super(context);
    }
}
