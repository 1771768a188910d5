package app.support;

import java.util.Iterator;

/**
 * Turns the next element of an iterator into the exception that reports it.
 */
public abstract class Throwables {
  /**
   * RemoteSettings' listener list never receives an entry in this program, so reaching one is a
   * fault, reported with the entry it found.
   */
  public static RuntimeException fromIterator(Iterator iterator) {
    return new IllegalStateException("Unexpected settings listener: " + iterator.next());
  }
}
