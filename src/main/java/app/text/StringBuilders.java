/*
 * Appends each part to the builder in argument order, with no separator.
 */
package app.text;

public abstract class StringBuilders {
  public static void appendAll(StringBuilder builder, String... parts) {
    for (String part : parts) {
      builder.append(part);
    }
  }
}
