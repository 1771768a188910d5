package app.ads;

/**
 * Stand-in for a library's holder of its environment's configuration (outside code), made by
 * TaskWrapper's one-argument constructor for kinds other than 3.
 */
public final class ConfigHolder {
    public final Object config;

    public ConfigHolder(Object config) {
        this.config = config;
    }
}
