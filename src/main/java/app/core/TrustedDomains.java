/*
 * Fixed, read-only list of two domain names; trying to modify it throws.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class TrustedDomains {
  public static final List TRUSTED_DOMAINS = Collections.unmodifiableList(Arrays.asList(new String[]{
      "ggpht.com",
      "googleusercontent.com",
  }));
}
