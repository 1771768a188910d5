package scroll;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for recyclerview's layout manager as its bounds checks see it: the laid-out content
 * height and width, and the paddings, scroll position, visible height and children of the list
 * view it lays out.
 */
public class ScrollContainer {
    public final ViewGroup view;
    public int contentHeight;
    public int width;

    public ScrollContainer(ViewGroup view) {
        this.view = view;
    }

    public int getVisibleHeight() {
        return view.getHeight();
    }

    public int getScrollY() {
        return view.getScrollY();
    }

    public View getChild(int index) {
        return view.getChildAt(index);
    }

    public int paddingLeft() {
        return view.getPaddingLeft();
    }

    public int paddingRight() {
        return view.getPaddingRight();
    }
}
