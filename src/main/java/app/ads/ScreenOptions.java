/*
 * Holds a screen's texts and flags for serialization; the constructor decodes two booleans from a
 * bit mask, using the EnumIndex ordinals of values 1 and 2 as bit positions.
 */
package app.ads;

import java.io.Serializable;

import enums.EnumIndex;

public final class ScreenOptions implements Serializable {
    public final boolean autoClose;
    public final String title;
    public final String body;
    public final String buttonText;
    public final boolean hideTitle;
    public final boolean hideButton;

    public ScreenOptions(int flags, String title, String body, String buttonText, boolean autoClose) {
        this.autoClose = autoClose;
        this.title = title;
        this.body = body;
        this.buttonText = buttonText;
        // A flag is set only when its bit is present: if ordinalOf(1) is 0 the mask is 1, so flags
        // 3 sets hideTitle.
        int newFlags = 1 << EnumIndex.ordinalOf(1);
        this.hideTitle = (flags & newFlags) == newFlags;
        newFlags = 1 << EnumIndex.ordinalOf(2);
        this.hideButton = (flags & newFlags) == newFlags;
    }
}
