/*
 * Builder for AdRequest that adds a named setter for tag.
 */
package app.proto;

public final class AdRequestBuilder extends MessageBuilder {
    public void setTag(String tag) {
        set("tag", tag);
    }
}
