package core;

/**
 * Receives the install referrer once InstallReferrerStore has read and stored it.
 */
public interface ReferrerListener {
    void accept(String referrer);
}
