/*
 * Message that pairs an enabled flag with a class-name pattern; defaultInstance is the shared
 * all-default message.
 */
package app.proto;

/** Matches activities whose class name matches namePattern. */
public final class ActivityFilter extends ProtoMessage {
    public static final ActivityFilter defaultInstance = new ActivityFilter();
    public int bitField;
    public boolean enabled;
    public String namePattern = "";

    @Override
    protected String schema() {
        return "bitField 1:enabled 2:namePattern";
    }
}
