/*
 * Builder type for EventContext; it adds nothing to MessageBuilder.
 */
package app.proto;

public final class EventContextBuilder extends MessageBuilder {
}
