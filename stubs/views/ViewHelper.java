package views;

import java.util.WeakHashMap;

/**
 * Stand-in for androidx core's ViewCompat as TaskRunnable and TaskWrapper read it: its static map
 * from views to their property animators.
 */
public final class ViewHelper {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
