/*
 * Message holding an alert's numeric id and page url, with a shared default instance.
 */
package app.proto;

/** A remote alert: its id and the page the alert dialog shows. */
public final class AlertData extends ProtoMessage {
    public static final AlertData defaultInstance = new AlertData();
    public int bitField;
    public int id;
    public String url = "";

    @Override
    protected String schema() {
        return "bitField 1:id 2:url";
    }
}
