package app.ads;

/**
 * Hooks a banner view forwards to its controller.
 */
public interface BannerCallbacks {
    void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void onVisibilityChanged();

    void onPause();

    void onResume();

    /** Load an ad if not done already. */
    void load();
}
