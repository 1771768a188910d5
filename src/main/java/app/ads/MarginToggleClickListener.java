package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class MarginToggleClickListener implements View.OnClickListener {
    public final int paddingBottom;
    public final int paddingLeft;
    public final int paddingRight;
    public final int paddingTop;
    public final ImageView imageView;

    public MarginToggleClickListener(ImageView iv, MultiListener ml, int pl, int pt, int pr, int pb) {
        this.imageView = iv;
        this.paddingLeft = pl;
        this.paddingTop = pt;
        this.paddingRight = pr;
        this.paddingBottom = pb;
    }

    @Override
    public final void onClick(View view) {
        ImageView iv = this.imageView;
        // Expand to the given margins when collapsed, collapse to zero otherwise
        int left = ((ViewGroup.MarginLayoutParams) iv.getLayoutParams()).leftMargin == 0 ? this.paddingLeft : 0;
        int top = ((ViewGroup.MarginLayoutParams) iv.getLayoutParams()).leftMargin == 0 ? this.paddingTop : 0;
        int right = ((ViewGroup.MarginLayoutParams) iv.getLayoutParams()).leftMargin == 0 ? this.paddingRight : 0;

        MultiListener.animateMargins(iv, left, top, right, ((ViewGroup.MarginLayoutParams) iv.getLayoutParams()).leftMargin == 0 ? this.paddingBottom : 0, null);
    }
}
