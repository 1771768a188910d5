/*
 * Builder type for ClickRequest; it adds nothing to MessageBuilder.
 */
package app.proto;

public final class ClickRequestBuilder extends MessageBuilder {
}
