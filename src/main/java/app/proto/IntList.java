package app.proto;

/** A repeated int field. */
public interface IntList {
}
