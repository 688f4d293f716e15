package app.crash;

/**
 * Set on the builder to supply certificate pinning information.
 */
public interface PinningInfoProvider {
}
