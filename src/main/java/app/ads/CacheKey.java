/*
 * Keys a cached ad fetch by optional layout type and tag. equals compares both fields null-safely,
 * and hashCode mixes them over a fixed BANNER seed, so equal keys hash alike. For example, two
 * keys with layout 3 and a null tag are equal and share a hash.
 */
package app.ads;

import app.proto.AdType;

public final class CacheKey {
    public final Integer layoutType;
    public final String tag;

    public CacheKey(Integer layoutType, String tag) {
        this.layoutType = layoutType;
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CacheKey cacheKey = (CacheKey) o;

        if (layoutType != null ? !layoutType.equals(cacheKey.layoutType) : cacheKey.layoutType != null)
            return false;
        return tag != null ? tag.equals(cacheKey.tag) : cacheKey.tag == null;
    }

    @Override
    public final int hashCode() {
        int result = AdType.BANNER.hashCode() * 31;
        result = 31 * (result + (layoutType != null ? layoutType.hashCode() : 0));
        result = result + (tag != null ? tag.hashCode() : 0);
        return result;
    }
}
