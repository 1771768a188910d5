package views;

import java.util.WeakHashMap;

/**
 * Stand-in for androidx core's ViewCompat (R8 name O.O as well) as the merged code reads it: its
 * static map from views to their property animators.
 */
public final class ViewHelper {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
