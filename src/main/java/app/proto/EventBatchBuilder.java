/*
 * Builder type for EventBatch; it adds nothing to MessageBuilder.
 */
package app.proto;

public final class EventBatchBuilder extends MessageBuilder {
}
