package stats;

import app.proto.MessageBuilder;

public final class StatsBuilder extends MessageBuilder {
    public void setMode(String mode) {
        set("mode", mode);
    }
}
