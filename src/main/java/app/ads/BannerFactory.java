/*
 * Builds a text-ad view for a requested size. The size picks a kind and a builder, and the
 * config's row, column, layout and background are packed into a numeric id. Localized header and
 * footer strings are looked up by the device language, and the view is returned with a query
 * string carrying that id and, for a custom ad, its name and tag.
 */
package app.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import app.api.AdId;
import app.network.AdapterType;
import app.render.AdViewHolder;
import app.text.StringBuilders;

/**
 * Class responsible for building text ads.
 */
public final class BannerFactory extends AdSizeClassifier {
    /**
     * These map config.width to a header string index and config.height to a footer string index,
     * so width must be 0–3 and height 0–2.
     */
    public static final int[] colMap = {0, 1, 2, 3},
            rowMap = {23, 4, 24};
    public final Context context;
    public final InterstitialConfig config;

    public BannerFactory(Context context, InterstitialConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public final AdViewHolder createAdView(int width, int height) {
        final int adType = AdSizeClassifier.classifyAdSize(width, height),
                kind = AdTypeMapping.kinds[AdapterType.ordinal(adType)];
        int layoutIndex;
        final AdViewFactory adBuilder;
        switch (kind) {
            case 2:
                adBuilder = VisConfig.defaultBuilder;
                layoutIndex = 7;
                break;
            // Kind 3 gets no view, and the caller receives null.
            case 3:
                return null;
            // Every other kind uses config.timeout as the layout index into layoutBuilders.
            default:
                layoutIndex = config.timeout;
                adBuilder = VisConfig.layoutBuilders[layoutIndex];
                break;
        }
        // row, column, layout and style packed into one id
        final int background = config.maxAds, col = config.width, row = config.height,
                adId = row * 1024 + (col * 128 + (layoutIndex * 16 + background));
        final AdId customAd = config.adId;
        final BannerClickListener clickListener = new BannerClickListener(this, customAd, adId);
        final AdStyle style = VisConfig.generalStyle[background];
        final String locale = context.getResources().getConfiguration().locale.getLanguage();
        final String header = Strings.get(colMap[col], locale),
                footer = Strings.get(rowMap[row], locale);
        final RelativeLayout result = adBuilder.createView(context, new TextAd(header, footer, style, width, height, clickListener));

        final StringBuilder params = new StringBuilder();
        final String adIdStr = String.valueOf(adId);
        params.append("&");
        params.append("bt");
        params.append("=");
        params.append(adIdStr);
        // Name and tag are sent only for a custom ad, and a null tag encoding drops just the tag,
        // leaving e.g. "&bt=1395&id=name".
        if (customAd != null) {
            final String id = customAd.name;
            params.append("&");
            params.append("id");
            params.append("=");
            params.append(id);
            final String tagParam = AdSupport.encodeTag(config.customAnalytics);
            if (tagParam != null) StringBuilders.appendAll(params, "&", "tag", "=", tagParam);
        }
        return new AdViewHolder(result, 28, params.toString());
    }
}
