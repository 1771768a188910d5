package scroll;

import android.graphics.Rect;
import android.view.ViewGroup;

/**
 * Stand-in for recyclerview's item layout params (RecyclerView.LayoutParams): margins plus the
 * insets the item decorations add around the item (decorInsets).
 */
public class LayoutParamsCompat extends ViewGroup.MarginLayoutParams {
    public final Rect decorInsets = new Rect();

    public LayoutParamsCompat(int width, int height) {
        super(width, height);
    }
}
