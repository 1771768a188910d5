/*
 * Builder type that AdEvent hands out for creating its messages; it adds nothing to
 * MessageBuilder.
 */
package admodel;

import app.proto.MessageBuilder;

public final class AdEventBuilder extends MessageBuilder {
}
