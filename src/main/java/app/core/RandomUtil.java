/*
 * Single shared java.util.Random held in a static field.
 */
package app.core;

import java.util.Random;

public abstract class RandomUtil {
  public static final Random RANDOM = new Random();
}
