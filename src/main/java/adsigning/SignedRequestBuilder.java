/*
 * Builder type that SignedRequest hands out for creating its messages; it adds nothing to
 * MessageBuilder.
 */
package adsigning;

import app.proto.MessageBuilder;

public final class SignedRequestBuilder extends MessageBuilder {
}
