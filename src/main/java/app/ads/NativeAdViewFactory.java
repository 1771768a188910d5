/*
 * Builds the Android view for one native ad at a requested pixel size, choosing among several
 * layouts. createAdView classifies the size, picks a layout and style, and appends tracking
 * parameters to the ad's click URL. It then rewrites eligible image URLs to ask for a bounded
 * height and wraps content, image URL, visual style and size in a NativeAd, from which the chosen
 * branch builds its views. Fields set once in the constructor supply the default layout, format,
 * style index, request and ad data. The result bundles the view with the tagged click URL.
 */
package app.ads;

import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.RectShape;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AppUtil;
import app.core.ImageLoader;
import app.core.TrustedDomains;
import app.render.AdViewHolder;
import app.drawables.DrawableFactory;
import app.graphics.ButtonDrawable;
import app.api.AdId;
import app.text.StringBuilders;
import app.network.AdapterType;

import java.net.URI;
import java.net.URISyntaxException;

public final class NativeAdViewFactory extends AdSizeClassifier {
   /**
    * Default layout, used unless the size kind forces the image layout; its code selects the
    * view-building branch below.
    */
   public final StatusResult style;
   public final ContextThemeWrapper context;
   /**
    * Used as the style number in the tracking id whenever the default layout applies.
    */
   public final int format;
   public final AdListItem adData;
   /**
    * Indexes VisConfig.generalStyle and is added into the tracking id, so it must lie within that
    * array's bounds.
    */
   public final int index;
   public final InterstitialConfig request;

   public NativeAdViewFactory(ContextThemeWrapper context, int format, int index, StatusResult style, InterstitialConfig request, AdListItem adData) {
      this.context = context;
      this.format = format;
      this.index = index;
      this.style = style;
      this.request = request;
      this.adData = adData;
   }

   @Override
   public final AdViewHolder createAdView(int width, int height) {
      int adSize = classifyAdSize(width, height);
      StatusResult layout;
      int style;
      // The size kind decides the layout: 2 forces the image-only layout with style 7, 3 produces
      // no view and the method returns null, and any other kind keeps the constructor's layout and
      // format.
      switch (AdTypeMapping.kinds[AdapterType.ordinal(adSize)]) {
         case 2:
            layout = AdViews.IMAGE_LAYOUT;
            style = 7;
            break;
         case 3:
            return null;
         default:
            layout = this.style;
            style = this.format;
            break;
      }

      AdStyle adStyle = VisConfig.generalStyle[this.index];
      StringBuilder trackingParams = new StringBuilder();
      // Example: style 7 and index 2 give 7 * 1000 + 4096 + 2 = 11098, appended as &bt=11098.
      int uniqueId = style * 1000 + 4096 + this.index;
      trackingParams.append("&");
      trackingParams.append("bt");
      trackingParams.append("=");
      trackingParams.append(String.valueOf(uniqueId));
      InterstitialConfig request = this.request;
      AdId placement = request.adId;
      // The id and tag parameters are added only when the request names a placement; a null
      // encoded tag leaves out just the tag parameter.
      if (placement != null) {
         String tag = placement.name;
         trackingParams.append("&");
         trackingParams.append("id");
         trackingParams.append("=");
         trackingParams.append(tag);
         tag = AdSupport.encodeTag(request.customAnalytics);
         if (tag != null) {
            StringBuilders.appendAll(trackingParams, "&", "tag", "=", tag);
         }
      }

      AdListItem data = this.adData;
      // Each parameter starts with '&' and is concatenated straight onto clickUrl with no '?'
      // inserted; this same tagged URL goes to the click listener and to the returned holder.
      String clickUrl = data.clickUrl + trackingParams.toString();
      AdClickListener clickTracker = new AdClickListener(this, clickUrl);
      ContentHolder content = new ContentHolder(data.icon, data.title, data.description, clickTracker, 22);

      // Only images from resizable sources are requested at a bounded height.
      String imageUrl = (String) data.imageUrl;
      URI uri = null;
      if (imageUrl != null && !imageUrl.isEmpty()) {
         URI parsed = null;
         try {
            // A malformed URL leaves parsed null, so the image URL is used unchanged below.
            parsed = new URI(imageUrl);
         } catch (URISyntaxException e) {
         }

         if (parsed != null) {
            // A URL is accepted when its path already ends in a size suffix such as =s120 or
            // =w64-c, when its host ends with the ad server name and its path is under
            // /identicons/, or when its host ends with any TRUSTED_DOMAINS entry. The host checks
            // are plain suffix matches.
            if (parsed.getPath().matches(".*=(s|w|h)[0-9]+(-c)?$")) {
               uri = parsed;
            } else if (parsed.getHost() != null) {
               if (parsed.getHost().endsWith("adserver.example") && parsed.getPath().startsWith("/identicons/")) {
                  uri = parsed;
               } else {
                  for (Object domain : TrustedDomains.TRUSTED_DOMAINS) {
                     if (parsed.getHost().endsWith((String) domain)) {
                        uri = parsed;
                        break;
                     }
                  }
               }
            }
         }
      }

      if (uri != null) {
         int maxHeight = 1600;
         // Caps the requested height at 1600 pixels: a height of 250 stays 250, while one of 2000
         // becomes 1600.
         if (height <= 1600) {
            maxHeight = height;
         }

         // Any existing size suffix is stripped first so that only one remains; for example,
         // /img=s120-c with a height of 250 becomes /img=h250.
         String path = uri.getPath().replaceFirst("=(s|w|h)[0-9]+(-c)?$", "");
         // A zero or negative height adds no suffix, so the source's default size is used. The
         // suffix goes on the path, ahead of any query or fragment.
         if (maxHeight > 0) {
            path = path + String.format("=h%d", Integer.valueOf(maxHeight));
         }
         try {
            String scheme = uri.getScheme();
            String userInfo = uri.getUserInfo();
            String host = uri.getHost();
            int port = uri.getPort();
            String query = uri.getQuery();
            String fragment = uri.getFragment();
            // The multi-argument URI constructor re-quotes the components; if it fails, the error
            // is rethrown unchecked instead of falling back to the original URL.
            imageUrl = new URI(scheme, userInfo, host, port, path, query, fragment).toString();
         } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
         }
      }

      // Root-relative paths are made absolute against Endpoints.BASE_URL; other values, including
      // null, pass through unchanged.
      String resolvedUrl = imageUrl != null && imageUrl.startsWith("/") ? Endpoints.BASE_URL + imageUrl : imageUrl;
      NativeAd nativeAd = new NativeAd(content, resolvedUrl, adStyle, width, height);
      ContextThemeWrapper context = this.context;
      View view;
      // Each branch builds view from nativeAd; the banner branches convert their dp sizes to
      // pixels through the DensityScale returned by computeScale.
      switch (layout.code) {
         case 0: {
            // Case 0 ignores the ad's own style: it uses a fresh AdStyle and fixed colors for the
            // button and the background gradient, and passes true for both boolean options of
            // buildBanner.
            DensityScale density = nativeAd.computeScale(320, 50);
            AdStyle defaultStyle = new AdStyle();
            int rowHeight = density.toPixels(50.0F);
            int spacing = density.toPixels(4.0F);
            int innerSpacing = density.toPixels(4.0F);
            // Downward arrow on a 38x38 grid.
            Path arrowPath = new Path();
            arrowPath.moveTo(14.0F, 7.0F);
            arrowPath.lineTo(23.0F, 7.0F);
            arrowPath.lineTo(23.0F, 19.0F);
            arrowPath.lineTo(29.0F, 19.0F);
            arrowPath.lineTo(19.0F, 30.0F);
            arrowPath.lineTo(9.0F, 19.0F);
            arrowPath.lineTo(14.0F, 19.0F);
            arrowPath.close();
            // PathShape scales the 38 by 38 grid onto the drawable's bounds, whose intrinsic size
            // is 48 dp on each side, so the arrow keeps its proportions.
            PathShape pathShape = new PathShape(arrowPath, 38.0F, 38.0F);
            ShapeDrawable arrow = new ShapeDrawable(pathShape);
            arrow.setIntrinsicHeight(density.toPixels(48.0F));
            arrow.setIntrinsicWidth(density.toPixels(48.0F));
            arrow.getPaint().setColor(Color.WHITE);
            ButtonDrawable button = DrawableFactory.createButton(-14653729, -14653729, AdViews.darken(-14653729), density.toPixels(1.0F), 0.0F);
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            int[] colors = {-14474461, -13421773};
            view = AdViews.buildBanner(context, nativeAd, density, defaultStyle, arrow, button, rowHeight, spacing, innerSpacing, true, true,
                  new GradientDrawable(orientation, colors));
            break;
         }
         case 1: {
            DensityScale density = nativeAd.computeScale(320, 50);
            AdStyle defaultStyle = new AdStyle();
            int rowHeight = density.toPixels(50.0F);
            int spacing = density.toPixels(12.0F);
            ShapeDrawable arrow = AdViews.createArrowIcon(Color.WHITE, density);
            ShapeDrawable gradientSquare = new ShapeDrawable(new RectShape());
            // Two shader factories with different arguments give the pressable square and the
            // banner background their gradients; this banner passes no inner spacing and turns the
            // first boolean option off.
            gradientSquare.setShaderFactory(new GradientShaderFactory(0));
            StateListDrawable pressable = DrawableFactory.createPressable(gradientSquare);
            ShapeDrawable background = new ShapeDrawable(new RectShape());
            background.setShaderFactory(new GradientShaderFactory(1));
            view = AdViews.buildBanner(context, nativeAd, density, defaultStyle, arrow, pressable, rowHeight, spacing, 0, false, true, background);
            break;
         }
         case 2: {
            // Image-only layout: there is no text or button, only the resolved image URL loaded
            // into an ImageView, with the callback given the nativeAd.
            ImageView imageView = new ImageView(context);
            view = imageView;
            ImageLoader imageLoader = ImageLoader.getInstance();
            String url = nativeAd.imageUrl;
            ImageLoadCallback callback = new ImageLoadCallback(imageView, nativeAd);
            // loadInto runs while holding the loader's monitor, so it cannot interleave with other
            // code that synchronizes on the shared instance.
            synchronized (imageLoader) {
               imageLoader.loadInto(imageView, url, callback);
            }
            break;
         }
         case 3: {
            // Case 3 takes every color from the ad's AdStyle and uses a 60 dp row, taller than the
            // 50 dp rows of cases 0 and 1.
            DensityScale density = nativeAd.computeScale(320, 50);
            int rowHeight = density.toPixels(60.0F);
            int spacing = density.toPixels(12.0F);
            AdStyle currentStyle = nativeAd.config;
            ShapeDrawable arrow = AdViews.createArrowIcon(currentStyle.iconColor, density);
            int accentColor = currentStyle.buttonAccentColor;
            int pressedColor = AdViews.darken(accentColor);
            int borderWidth = density.toPixels(1.0F);
            ButtonDrawable button = DrawableFactory.createButton(currentStyle.buttonColor, accentColor, pressedColor, borderWidth, 0.0F);
            int[] colors = new int[2];
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            colors[0] = currentStyle.gradientStart;
            colors[1] = currentStyle.gradientEnd;
            view = AdViews.buildBanner(context, nativeAd, density, currentStyle, arrow, button, rowHeight, spacing, 0, false, false,
                  new GradientDrawable(orientation, colors));
            break;
         }
         default: {
            // The default branch is a vertical column of icon, text and arrow button; here
            // computeScale is given 100 by 200 instead of 320 by 50.
            DensityScale density = nativeAd.computeScale(100, 200);
            int margin = density.toPixels(4.0F);
            int spacing = density.toPixels(8.0F);
            ImageView adIcon = new ImageView(context);
            ImageLoader imageLoader = ImageLoader.getInstance();
            ContentHolder adContent = nativeAd.content;
            imageLoader.loadImage(adIcon, (String) adContent.m);
            int maxByHeight = nativeAd.height / 3;
            int adWidth = nativeAd.width;
            // The icon is square, and its side is the smallest of a third of the height, half the
            // width and AppUtil.scale(50). For example, a height of 300 and a width of 160 give 80
            // whenever scale(50) is at least 80.
            int iconSize = Math.min(maxByHeight, Math.min(adWidth / 2, AppUtil.scale(50.0F)));
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            iconParams.bottomMargin = density.toPixels(16.0F);
            iconParams.leftMargin = margin;
            iconParams.rightMargin = margin;
            iconParams.topMargin = margin;
            TextView text = new TextView(context);
            text.setText((String) adContent.k);
            // Wider ads get one line fewer: 4 lines when the width exceeds AppUtil.scale(90),
            // otherwise 5.
            text.setMaxLines(adWidth > AppUtil.scale(90.0F) ? 4 : 5);
            text.setTypeface(Typeface.SANS_SERIF);
            // The one-argument setTextSize takes scaled pixels; multiplying 16 by the scale factor
            // makes the text grow with the ad.
            text.setTextSize(density.density * 16.0F);
            AdStyle currentStyle = nativeAd.config;
            text.setTextColor(currentStyle.textColor);
            text.setGravity(17);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-1, -2);
            textParams.leftMargin = margin;
            textParams.rightMargin = margin;
            textParams.bottomMargin = spacing;
            // Weight 1 lets the text take the column's spare height between the fixed-size icon
            // and the 60 dp button frame.
            textParams.weight = 1.0F;
            int buttonPadding = density.toPixels(8.0F);
            ImageView button = new ImageView(context);
            button.setImageDrawable(AdViews.createArrowIcon(currentStyle.iconColor, density));
            button.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
            int accentColor = currentStyle.buttonAccentColor;
            int pressedColor = AdViews.darken(accentColor);
            int borderWidth = density.toPixels(1.0F);
            ButtonDrawable buttonBackground = DrawableFactory.createButton(currentStyle.buttonColor, accentColor, pressedColor, borderWidth, 0.0F);
            button.setBackground(buttonBackground);
            button.setOnClickListener((AdClickListener) adContent.n);
            FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(-1, -1);
            buttonParams.gravity = 80;
            // The button gets margin on its left, right and bottom sides and spacing above it.
            buttonParams.setMargins(margin, spacing, margin, margin);
            ViewGroup buttonFrame = new FrameLayout(context);
            buttonFrame.addView(button, buttonParams);
            int frameHeight = density.toPixels(60.0F);
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(-1, frameHeight);
            frameParams.gravity = 80;
            int[] colors = new int[2];
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            colors[0] = currentStyle.gradientStart;
            colors[1] = currentStyle.gradientEnd;
            GradientDrawable background = new GradientDrawable(orientation, colors);
            LinearLayout layoutView = new LinearLayout(context);
            view = layoutView;
            layoutView.setOrientation(1);
            layoutView.setGravity(17);
            view.setBackground(background);
            layoutView.addView(adIcon, iconParams);
            layoutView.addView(text, textParams);
            layoutView.addView(buttonFrame, frameParams);
            // These are the params addView attached, which is buttonParams, so left, top, right
            // and bottom equal margin, spacing, margin and margin; before addView, getLayoutParams
            // would return null.
            ViewGroup.MarginLayoutParams buttonMargins = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
            int leftMargin = buttonMargins.leftMargin;
            int rightMargin = buttonMargins.rightMargin;
            int topMargin = buttonMargins.topMargin;
            int bottomMargin = buttonMargins.bottomMargin;
            MultiListener animation = new MultiListener(11, null);
            // Clicks anywhere on the ad are forwarded to the button.
            view.setOnClickListener(new MarginToggleClickListener(button, animation, leftMargin, topMargin, rightMargin, bottomMargin));
            break;
         }
      }

      // The holder carries the tagged click URL alongside the view.
      return new AdViewHolder(view, 28, clickUrl);
   }
}
