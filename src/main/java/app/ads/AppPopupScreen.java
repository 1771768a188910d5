/*
 * Screen for a one-app popup; it adds no behaviour to OfferwallScreen and only passes the host on.
 */
package app.ads;

/**
 * A popup for a single app: the offerwall page asked for with type 3.
 */
public final class AppPopupScreen extends OfferwallScreen {
    public AppPopupScreen(ScreenHost screenHost) {
        super(screenHost);
    }
}
