/*
 * Comma-separated string value that can be overridden from the internal prefs, with each item
 * mapped through Names.applyKey. Only the copy constructor sets mode 1, which makes toString
 * return the first processed item; mode 0 keeps Object's toString.
 */
package app.core;

import app.ads.Names;

import java.util.ArrayList;

public final class DelimitedValue {
  public final int mode;
  public final String raw;
  public String key;
  public int count;
  public boolean enabled;
  public String valueKey;
  public String altKey;

  public DelimitedValue(String str) {
    mode = 0;
    raw = str;
  }

  public DelimitedValue(DelimitedValue other) {
    mode = 1;
    this.raw = other.raw;
    key = other.key;
    count = other.count;
    enabled = other.enabled;
    valueKey = other.valueKey;
    altKey = other.altKey;
  }

  public ArrayList splitValues() {
    String rawScreenList = raw;

    // When set, valueKey names an internal pref whose string replaces raw, with raw passed as the
    // fallback; this can block while the prefs load.
    if (valueKey != null) {
      rawScreenList = PrefsLoader.awaitData(AppPrefs.INSTANCE.intPrefs).readString(valueKey, rawScreenList);
    }

    String validScreensKey = key;

    if (altKey != null) {
      validScreensKey = PrefsLoader.awaitData(AppPrefs.INSTANCE.intPrefs).readString(altKey, validScreensKey);
    }

    // split drops trailing empty strings, so "a,b," gives [a, b], while an empty raw gives one
    // empty item.
    String[] items = rawScreenList.split(",");
    ArrayList screenList = new ArrayList<>(items.length);

    for (String item : items) {
      String element = item;
      if (validScreensKey != null) {
        // Items go through Names.applyKey only when a key is present.
        element = Names.applyKey(element, validScreensKey);
      }
      screenList.add(element);
    }

    return screenList;
  }

  @Override
  public String toString() {
    switch (mode) {
      case 1:
        ArrayList screensList = splitValues();
        return (String) screensList.get(0);
      case 0:
      default:
        return super.toString();
    }
  }
}
