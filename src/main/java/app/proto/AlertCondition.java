/*
 * Oneof-style message: conditionCase says which field fills condition, and only field 7 is
 * declared.
 */
package app.proto;

/** One condition of an alert; case 7 holds an activity filter. */
public final class AlertCondition extends ProtoMessage {
    public int conditionCase;
    public Object condition;

    @Override
    protected String schema() {
        return "- 7|condition:ActivityFilter";
    }
}
