package app.request;

import app.builder.RequestBuilder;

/**
 * Stand-in for the ad service's ad request (AdMob's AdRequest): what the banner view and the
 * app-open ad load with.
 */
public final class LoadRequest {
    public final RequestBuilder builder;

    public LoadRequest(RequestBuilder builder) {
        this.builder = builder;
    }
}
