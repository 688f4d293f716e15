package badges;

/**
 * Told on the UI thread when a badge sync has finished.
 */
public interface BadgeSyncListener {
    void onBadgesSynced();
}
