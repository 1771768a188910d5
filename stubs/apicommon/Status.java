package apicommon;

/**
 * Stand-in for Play services' call status (Status): its status code.
 */
public final class Status {
    public final int code;

    public Status(int code) {
        this.code = code;
    }
}
