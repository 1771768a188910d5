package apicommon;

/**
 * Stand-in for Play services' API failure (ApiException): the status a call failed with.
 */
public class ApiFailure extends Exception {
    public final Status status;

    public ApiFailure(Status status) {
        super(status.code + ": API call failed");
        this.status = status;
    }
}
