package com.talvaria.android.vanguard.setup;

/**
 * Told by SetupManager how setup went; the setup screen implements it.
 */
public interface SetupCallback {
    public void onSetupStarted();
    public void onSetupReady();
    public void onSetupComplete();
    public void onRecordRequested();
    public void onRetryRequested();
    public void onTimeout();
    public void onSetupCancelled();
}
