/*
 * Builder type for PingRequest; it adds nothing to MessageBuilder.
 */
package app.proto;

public final class PingRequestBuilder extends MessageBuilder {
}
