package widget;

/**
 * Stand-in for an appcompat widget listener interface that TaskWrapper implements; nothing calls
 * TaskWrapper through it, so it has no members here.
 */
public interface MenuListener {
}
