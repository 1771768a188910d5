package app.builder;

/**
 * Stand-in for the ad service's request builder (AdMob's AdRequest.Builder). Its kind says what it
 * builds; 2 builds an ad request.
 */
public final class RequestBuilder {
    public final int kind;

    public RequestBuilder(int kind) {
        this.kind = kind;
    }
}
