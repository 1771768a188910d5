/*
 * Abstract holder for one constant int, with no instances.
 */
package app.ads;

/**
 * The SDK client's version.
 */
public abstract class SdkInfo {
    public static final int version = 1;
}
