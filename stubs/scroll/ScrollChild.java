package scroll;

import android.view.View;

/**
 * Stand-in for recyclerview's view-bounds check callback (ViewBoundsCheck.Callback): the parent's
 * start and end and each child's start and end along one axis.
 */
public interface ScrollChild {
    int getScrollRange();

    View getChildAt(int index);

    int getChildOffsetTop(View view);

    int getChildBottomOffset(View view);

    int getScrollPosition();
}
