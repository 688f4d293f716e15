package app.crash;

/**
 * Set on the builder to be told about crash reporting.
 */
public interface CrashListener {
}
