/*
 * Decides for each ad id whether interstitials go through mediation. The list is a comma-separated
 * remote setting, read again on every call.
 */
package app.mediation;

import app.ads.RemoteSettings;
import app.api.AdId;

import java.util.Arrays;

/**
 * Which interstitial ad ids the server has put under mediation.
 */
public final class MediationSettings {
  public static final MediationSettings instance = new MediationSettings();

  /**
   * The remote setting "medint" lists the mediated ad ids, comma separated; "*" stands for every
   * id, including no id.
   */
  public final boolean isMediated(AdId adId) {
    String[] ids = RemoteSettings.getString("medint", "").split(",");
    // Entries are compared whole and untrimmed, so "12, 34" matches id 12 but not 34.
    return Arrays.asList(ids).contains("*") || (adId != null && Arrays.asList(ids).contains(adId.toString()));
  }
}
