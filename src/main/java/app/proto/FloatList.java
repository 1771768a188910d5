package app.proto;

/** A repeated float field. */
public interface FloatList {
}
