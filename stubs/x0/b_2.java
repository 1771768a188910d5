package x0;

/**
 * Stand-in for the wrapper Room's invalidation tracker keeps for one observer (ObserverWrapper,
 * R8 name x0.b). TaskRunnable's refresh only reaches it through R8's "throw null", so it has no
 * members.
 */
public final class b_2 {
}
