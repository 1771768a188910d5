package room;

/**
 * Stand-in for the wrapper Room's invalidation tracker keeps for one observer (ObserverWrapper).
 * TaskRunnable's refresh stops at its first observer with "throw null", so it has no members.
 */
public final class ObserverWrapper {
}
