package app.settings;

/**
 * Which optional buttons the crash-report prompt shows.
 */
public class CrashSettings {
    public boolean negativeButtonEnabled;
    public boolean positiveButtonEnabled;
}
