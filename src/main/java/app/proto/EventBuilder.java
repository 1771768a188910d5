/*
 * Builder type for Event; it adds nothing to MessageBuilder.
 */
package app.proto;

public final class EventBuilder extends MessageBuilder {
}
