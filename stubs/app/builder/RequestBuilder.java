package app.builder;

/**
 * Stand-in for the ad service's request builder (AdMob's, under the name app/ui gives it). The
 * kind is the one the merged builder class is made with; 2 builds an ad request.
 */
public final class RequestBuilder {
    public final int kind;

    public RequestBuilder(int kind) {
        this.kind = kind;
    }
}
