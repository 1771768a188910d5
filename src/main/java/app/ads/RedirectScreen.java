/*
 * createView builds the layout and the AdWebPanel. The panel drives loading and records the last
 * URL reached, and onTap and onDestroy both go through it. The web view sits in the layout but
 * stays hidden, so the user sees only the texts, the progress bar, the button and the error text
 * once it is shown.
 */
package app.ads;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

import app.core.AppUtil;

/**
 * Follows a clicked link ("url") in a hidden web view until it leads to an app, then opens it.
 * Meanwhile it shows the texts of its ScreenOptions ("opts") and a progress bar; its button opens
 * the last page reached at once.
 */
public final class RedirectScreen extends Screen implements ClickOwner {
    public AdWebPanel panel;
    public WebView webView;
    public String url;

    public RedirectScreen(ScreenHost screenHost) {
        super(screenHost);
    }

    @Override
    public final View createView(Bundle bundle, Bundle bundle2) {
        this.url = bundle.getString("url");
        ScreenOptions options = (ScreenOptions) bundle.getSerializable("opts");
        // createWebView may return null, which the check below treats like a missing argument.
        this.webView = AppUtil.createWebView(this.themedContext);
        if (this.url == null || options == null || this.webView == null) {
            // The host gets no view; nothing else is set up, so panel stays null.
            return null;
        }
        AppUtil.configureWebView(this.webView);
        LinearLayout layout = new LinearLayout(this.themedContext);
        int padding = AppUtil.scale(16.0f);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);
        if (!options.hideTitle) {
            addText(layout, options.title).setTextSize(20.0f);
        }
        addText(layout, options.body);
        ProgressBar progressBar = new ProgressBar(this.themedContext);
        progressBar.setIndeterminate(true);
        layout.addView(progressBar, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Text 26 starts hidden and is handed to the panel, which can reveal it.
        TextView errorView = addText(layout, Strings.get(26, Locale.getDefault().getLanguage()));
        errorView.setVisibility(View.GONE);
        if (!options.hideButton) {
            Button button = new Button(this.themedContext);
            button.setText(options.buttonText);
            // The handler gets this screen as its ClickOwner; onTap below is the ClickOwner
            // method.
            button.setOnClickListener(new ViewClickHandler(this, 1));
            layout.addView(button, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        this.webView.setVisibility(View.GONE);
        layout.addView(this.webView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.panel = new AdWebPanel((ScreenHost) this.host, this.webView, progressBar, errorView, options.autoClose);
        // handleUrl returns true when the panel has dealt with the URL itself; only otherwise does
        // the web view start loading it.
        if (!AdWebPanel.handleUrl(this.panel, this.url)) {
            this.webView.loadUrl(this.url);
        }
        return layout;
    }

    public final TextView addText(LinearLayout layout, String text) {
        TextView textView = new TextView(this.themedContext);
        textView.setText(text);
        textView.setTextColor(0xFF333333);
        layout.addView(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        return textView;
    }

    /**
     * The button: opens the last page the link reached, or the link itself, and closes.
     */
    @Override
    public final void onTap() {
        // lastUrl is null until the panel records a page, so an early tap opens the original link.
        AdWebPanel.open(this.panel, this.panel.lastUrl != null ? this.panel.lastUrl : this.url, true);
    }

    @Override
    public final void onDestroy() {
        // Removing the panel's queued callbacks by its token stops delayed work from reaching the
        // destroyed web view.
        this.panel.handler.removeCallbacksAndMessages(this.panel.token);
        this.webView.destroy();
    }
}
