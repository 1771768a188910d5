package F1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import app.request.LoadRequest;

/**
 * Stand-in for the ad service's banner view (AdMob's AdView), as activity_main.xml and MainActivity
 * use it: b(request) loads by showing a plain labelled placeholder, a() destroys it.
 */
public class h_2 extends TextView {
    public LoadRequest request;

    public h_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void b(LoadRequest request) {
        this.request = request;
        setText("Banner ad (placeholder)");
        setBackgroundColor(0xFFE0E0E0);
    }

    public void a() {
        request = null;
        setText(null);
        setBackground(null);
    }
}
