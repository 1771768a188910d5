/*
 * Builder type that AdEventSettings hands out for creating its messages; it adds nothing to
 * MessageBuilder.
 */
package admodel;

import app.proto.MessageBuilder;

public final class AdEventSettingsBuilder extends MessageBuilder {
}
