package apimanager;

/**
 * Stand-in for Play services' API manager. Only TaskRunnable's kind-15 constructor names the type;
 * nothing in this project creates one.
 */
public final class ApiManager {
}
