/*
 * Filter that decides whether an AdEvent's activity filter applies to a name. The event's enabled
 * setting must equal this matcher's flag, and the stored text must match the filter's name pattern
 * as a regular expression. The text is either an activity class name or a caller-supplied string,
 * and type only changes toString.
 */
package app.ads;

import android.app.Activity;

import app.proto.ActivityFilter;
import admodel.AdEvent;

public final class AlertMatcher implements Filter {
    public final String text;
    public final int type;
    public final boolean flag;

    public AlertMatcher(Activity activity, boolean flag) {
        this.type = 0;
        this.text = activity.getClass().getName();
        this.flag = flag;
    }

    public AlertMatcher(String text, boolean flag, int type) {
        this.type = type;
        this.text = text;
        this.flag = flag;
    }

    public AlertMatcher(String text, boolean flag) {
        this.type = 3;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public boolean matches(AdEvent alertCondition) {
        int conditionCase = alertCondition.settingsCase;
        // Case 7 carries an activity filter; otherwise the default filter applies
        boolean enabled = (conditionCase == 7 ? (ActivityFilter) alertCondition.settings : ActivityFilter.defaultInstance).enabled;
        // A flag mismatch rejects the event before any pattern is checked.
        if (this.flag != enabled) {
            return false;
        }
        String namePattern = (conditionCase == 7 ? (ActivityFilter) alertCondition.settings : ActivityFilter.defaultInstance).namePattern;
        // String.matches requires the whole text to match, so pattern "Main.*" rejects
        // "a.b.MainActivity" while ".*Main.*" accepts it.
        return this.text.matches(namePattern);
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 1:
                // Type 1 prints text and flag, e.g. "home true"; every other type uses Object's
                // default.
                return this.text + " " + this.flag;
            default:
                return super.toString();
        }
    }
}
