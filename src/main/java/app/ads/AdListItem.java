/*
 * Holds the data for one ad entry. It is built either from a themed context or by copying the
 * entries at one index from the parallel lists of an AdResponse.
 */
package app.ads;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import app.proto.AdResponse;
import app.proto.FloatArrayList;
import app.proto.FloatList;
import app.proto.ImageInfo;
import app.proto.IntArrayList;
import app.proto.IntList;

public final class AdListItem {
  public final Object title;
  public final Object url;
  public Object label;
  public CharSequence description;
  public Object imageUrl;
  public Object clickUrl;
  public int weight;
  public boolean enabled;
  public Object tag;
  public Object icon;

  /**
   * Puts the context itself in title and the layout inflater service in url, and starts weight at
   * -1.
   */
  public AdListItem(ContextThemeWrapper context) {
    this.weight = -1;
    this.title = context;
    this.url = (LayoutInflater) context.getSystemService("layout_inflater");
  }

  /**
   * Titles, urls, labels, descriptions, imageUrls and clickUrls are read at index without a size
   * check, so index must be within each of those lists.
   */
  public AdListItem(AdResponse response, int index) {
    this.title = (String) response.titles.get(index);
    this.url = (String) response.urls.get(index);
    this.label = (String) response.labels.get(index);
    this.description = (String) response.descriptions.get(index);
    this.imageUrl = (String) response.imageUrls.get(index);
    this.clickUrl = (String) response.clickUrls.get(index);
    IntList weights = response.weights;
    // A missing weight becomes 0. For example, with two weights and index 3 the check 2 > 3 fails,
    // so weight is 0.
    this.weight = ((IntArrayList) weights).size > index ? ((IntArrayList) weights).getInt(index) : 0;
    this.enabled = response.enabled;
    this.tag = response.tag;
    // An empty icons list gives the url of ImageInfo.DEFAULT_INSTANCE. Otherwise the icon at index
    // is used.
    this.icon = (response.icons.size() == 0 ? ImageInfo.DEFAULT_INSTANCE : (ImageInfo) response.icons.get(index)).url;
    // The remaining values are read but not kept.
    if (response.extras.size() > index) {
      String extra = (String) response.extras.get(index);
    }
    FloatList ratings = response.ratings;
    if (((FloatArrayList) ratings).size > index) {
      FloatArrayList ratingList = (FloatArrayList) ratings;
      ratingList.checkIndex(index);
      float rating = ratingList.array[index];
    }
    if (response.referrers.size() > index) {
      String referrer = (String) response.referrers.get(index);
    }
    if (response.sources.size() > index) {
      String source = (String) response.sources.get(index);
    }
  }
}
