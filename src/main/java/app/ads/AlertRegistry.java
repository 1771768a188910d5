/*
 * Static alert state shared across classes: providers by name, open alert dialogs, and the last
 * alert id.
 */
package app.ads;

import java.util.HashMap;
import java.util.HashSet;

public abstract class AlertRegistry {
    public static final HashMap alerts = new HashMap<>();
    public static final HashSet alertViews = new HashSet<>();
    public static Integer lastId;
}
