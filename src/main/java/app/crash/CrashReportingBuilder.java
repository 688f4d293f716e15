package app.crash;

/**
 * Used to construct instances of {@link CrashController}.
 */
public class CrashReportingBuilder {

    /**
     * -1 marks the delay as unset; build() turns any negative value into 1.0.
     */
    private float delay = -1;
    private CrashListener listener;
    private PinningInfoProvider pinningInfoProvider;
    private boolean enabled = false;

    /**
     * Sets the delay. It must be greater than 0 and can be set only once.
     * <p/>
     * <p><em>Default: 1.0</em></p>
     *
     * @param delay the delay
     * @return self
     */
    public CrashReportingBuilder setDelay(float delay) {
        // Rejects zero and negatives, so a stored delay is always positive and never equal to the
        // -1 sentinel.
        if (delay <= 0) {
            throw new IllegalArgumentException("delay must be greater than 0");
        }

        // Any positive value means the delay is already set, so a second call throws even with the
        // same value.
        if (this.delay > 0) {
            throw new IllegalStateException("delay already set.");
        }
        this.delay = delay;
        return this;
    }

    /**
     * Sets the crash listener. It must not be null and can be set only once.
     * <p/>
     * <p><em>Default: none</em></p>
     *
     * @param listener the crash listener implementation
     * @return self
     */
    public CrashReportingBuilder setListener(CrashListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener must not be null.");
        }
        if (this.listener != null) {
            throw new IllegalStateException("listener already set.");
        }

        this.listener = listener;
        return this;
    }

    /**
     * Sets the pinning info provider. It must not be null and can be set only once.
     * <p/>
     * <p><em>Default: null</em></p>
     *
     * @param pinningInfoProvider the pinning info provider
     * @return self
     */
    @Deprecated
    public CrashReportingBuilder setPinningInfoProvider(PinningInfoProvider pinningInfoProvider) {
        if (pinningInfoProvider == null) {
            throw new IllegalArgumentException("pinningInfoProvider must not be null.");
        }

        if (this.pinningInfoProvider != null) {
            throw new IllegalStateException("pinningInfoProvider already set.");
        }

        this.pinningInfoProvider = pinningInfoProvider;
        return this;
    }

    /**
     * Unlike the other setters, this can be called repeatedly and the last value wins. The default
     * is false.
     */
    public CrashReportingBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * Constructs an instance of {@link CrashController} using the current state of this builder.
     * An unset delay becomes 1.0.
     *
     * @return a new {@link CrashController} instance
     */
    public CrashController build() {
        // Only the -1 sentinel can reach here. The defaulted delay stays in this builder if
        // build() is called again.
        if (delay < 0) {
            delay = 1.0f;
        }

        // listener and pinningInfoProvider are passed as null when they were never set.
        return new CrashController(delay, listener,
                pinningInfoProvider, enabled);
    }
}
