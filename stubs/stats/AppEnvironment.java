package stats;

/**
 * Stand-in for a library's process environment (outside code), whose configuration TaskWrapper's
 * one-argument constructor keeps for kinds other than 3 (none is made here): config() gives the
 * process's system properties.
 */
public final class AppEnvironment {
    public static final AppEnvironment current = new AppEnvironment();

    public Object config() {
        return System.getProperties();
    }
}
