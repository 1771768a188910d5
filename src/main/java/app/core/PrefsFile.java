/*
 * Keeps one key-value store in memory and on disk. Reads check pending values first, then saved;
 * editors add pending values, and flush folds them into saved and rewrites the whole file.
 * readFromDisk fills saved at start, and importFrom seeds it from legacy SharedPreferences. The
 * object lock guards both maps, and the File object's lock serializes disk writes.
 */
package app.core;

import android.content.SharedPreferences;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's own key-value file (files/ab/NAME.dat). saved holds the values as last written,
 * values the changes since then (a null value marks a removed key); a flush merges and writes.
 */
public final class PrefsFile {
  public static final HashMap INSTANCES = new HashMap();
  public final File file;
  public final HashMap saved = new HashMap();
  public final HashMap values = new HashMap();
  public final AtomicBoolean flushScheduled = new AtomicBoolean();
  public final AtomicInteger pendingChanges = new AtomicInteger();

  public PrefsFile(File file) {
    this.file = file;
  }

  public final synchronized Object get(String key) {
    // containsKey matters here: a pending null means the key was removed, so get returns null
    // instead of the saved value.
    return values.containsKey(key) ? values.get(key) : saved.get(key);
  }

  public final String readString(String key, String def) {
    Object value = get(key);
    return value instanceof String ? (String) value : def;
  }

  public final long readLong(String key, long def) {
    Object value = get(key);
    // Any Number is accepted, so an Integer stored with putInt reads back as a long. A String or a
    // missing key gives def.
    return value instanceof Number ? ((Number) value).longValue() : def;
  }

  public final int readInt(int def, String key) {
    Object value = get(key);
    // A stored Long is narrowed by intValue, so a value outside the int range wraps.
    return value instanceof Number ? ((Number) value).intValue() : def;
  }

  /**
   * Counts the change and schedules one write 100 ms later; changes made meanwhile ride on it.
   */
  public final void scheduleFlush() {
    pendingChanges.incrementAndGet();
    // Only the caller that flips the flag posts a write; later changes just raise the count until
    // flush clears the flag.
    if (flushScheduled.compareAndSet(false, true)) {
      ThreadUtil.postDelayed(new PrefsFlusher(this, 1), 100L);
    }
  }

  /**
   * Merges the changes into saved and writes all of it to a temporary file that then replaces the
   * data file.
   */
  public final void flush() {
    // The flag is cleared before merging, so a change that arrives during the write schedules
    // another flush instead of being lost.
    flushScheduled.set(false);
    HashMap snapshot;
    synchronized (this) {
      for (Iterator it = values.entrySet().iterator(); it.hasNext(); ) {
        Map.Entry entry = (Map.Entry) it.next();
        if (entry.getValue() == null) {
          saved.remove(entry.getKey());
        } else {
          saved.put(entry.getKey(), entry.getValue());
        }
      }
      values.clear();
      pendingChanges.set(0);
      // The copy lets the disk write run without holding the object lock, so reads and edits are
      // not blocked by file I/O.
      snapshot = new HashMap(saved);
    }
    synchronized (file) {
      File tmp = new File(file.getPath() + ".tmp");
      DataOutputStream out = null;
      try {
        out = new DataOutputStream(new FileOutputStream(tmp));
        // Layout: the entry count, then for each entry a UTF key, a type byte from 0 to 4 and the
        // value. readFromDisk reads in the same order.
        out.writeInt(snapshot.size());
        for (Iterator it = snapshot.entrySet().iterator(); it.hasNext(); ) {
          Map.Entry entry = (Map.Entry) it.next();
          out.writeUTF((String) entry.getKey());
          Object value = entry.getValue();
          if (value instanceof String) {
            out.writeByte(0);
            out.writeUTF((String) value);
          } else if (value instanceof Integer) {
            out.writeByte(1);
            out.writeInt((Integer) value);
          } else if (value instanceof Long) {
            out.writeByte(2);
            out.writeLong((Long) value);
          } else if (value instanceof Boolean) {
            out.writeByte(3);
            out.writeBoolean((Boolean) value);
          } else {
            // Any Number that is not an Integer or a Long is narrowed to a float here.
            out.writeByte(4);
            out.writeFloat(((Number) value).floatValue());
          }
        }
        out.close();
        out = null;
        // The new content goes to NAME.dat.tmp first, so a failure before the rename leaves the
        // previous data file as it was.
        if (!tmp.renameTo(file)) {
          throw new IllegalStateException("Cannot replace " + file);
        }
      } catch (Exception e) {
        // Errors, including writeUTF's refusal of strings over 65,535 encoded bytes, are reported
        // rather than thrown. The merged values stay in saved either way.
        AppUtil.reportError("Error writing " + file.getName(), e);
      } finally {
        AppUtil.closeQuietly(out);
      }
    }
  }

  public final void readFromDisk() {
    DataInputStream in = null;
    try {
      in = new DataInputStream(new FileInputStream(file));
      // Values go to a local map first, so a file that fails halfway through adds nothing to
      // saved.
      HashMap read = new HashMap();
      for (int count = in.readInt(); count > 0; count--) {
        String key = in.readUTF();
        switch (in.readByte()) {
          case 0:
            read.put(key, in.readUTF());
            break;
          case 1:
            read.put(key, in.readInt());
            break;
          case 2:
            read.put(key, in.readLong());
            break;
          case 3:
            read.put(key, in.readBoolean());
            break;
          default:
            // Type 4 and any unknown type byte are both read as a float.
            read.put(key, in.readFloat());
            break;
        }
      }
      synchronized (this) {
        // putAll keeps the saved keys that the file lacks and overwrites the ones it has.
        saved.putAll(read);
      }
    } catch (Exception e) {
      // A missing file, as on first start, throws here and is only reported; saved stays as it
      // was.
      AppUtil.reportError("Error reading " + file.getName(), e);
    } finally {
      AppUtil.closeQuietly(in);
    }
  }

  /**
   * Takes over the legacy SharedPreferences values (string sets are not kept) and writes them.
   */
  public final void importFrom(SharedPreferences prefs) {
    synchronized (this) {
      for (Iterator it = prefs.getAll().entrySet().iterator(); it.hasNext(); ) {
        Map.Entry entry = (Map.Entry) it.next();
        // Only the types the file format can write are taken, so string sets and nulls are
        // dropped.
        if (entry.getValue() instanceof String || entry.getValue() instanceof Number || entry.getValue() instanceof Boolean) {
          saved.put(entry.getKey(), entry.getValue());
        }
      }
    }
    // Writes on the caller's thread, so the imported values are on disk before this returns unless
    // the write fails.
    flush();
  }
}
