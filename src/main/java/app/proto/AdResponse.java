/*
 * Ad list message built from repeated fields that line up by index, after three single fields.
 * weights uses this package's IntArrayList and ratings its FloatArrayList.
 */
package app.proto;

import java.util.ArrayList;
import java.util.List;

/** A list of ads: entry i of each list describes ad i (see AdListItem). */
public final class AdResponse extends ProtoMessage {
    public static final AdResponse defaultInstance = new AdResponse();
    public int bitField;
    public boolean noCache;
    public boolean enabled;
    public String tag = "";
    public List<String> titles = new ArrayList<>();
    public List<String> urls = new ArrayList<>();
    public List<String> labels = new ArrayList<>();
    public List<String> descriptions = new ArrayList<>();
    public List<String> imageUrls = new ArrayList<>();
    public List<String> clickUrls = new ArrayList<>();
    public IntList weights = new IntArrayList();
    public List<ImageInfo> icons = new ArrayList<>();
    public List<String> extras = new ArrayList<>();
    public FloatList ratings = new FloatArrayList();
    public List<String> referrers = new ArrayList<>();
    public List<String> sources = new ArrayList<>();

    /** A response marked no-cache is handed on but not kept in the ad cache. */
    public boolean isNoCache() {
        return noCache;
    }

    @Override
    protected String schema() {
        // Fields 4 to 15 are starred and hold one entry per ad. Fields 1 to 3 apply to the whole
        // response.
        return "bitField 1:noCache 2:enabled 3:tag 4*:titles 5*:urls 6*:labels 7*:descriptions 8*:imageUrls 9*:clickUrls 10*:weights 11*:icons 12*:extras 13*:ratings 14*:referrers 15*:sources";
    }
}
