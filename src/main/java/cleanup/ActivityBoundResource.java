package cleanup;

/**
 * Something that must be let go when the activity it was made for is destroyed.
 */
public interface ActivityBoundResource {
  void release();
}
