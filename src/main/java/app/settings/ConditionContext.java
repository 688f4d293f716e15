package app.settings;

/**
 * What a Condition is checked against: the prompt settings and the feature flags.
 */
public class ConditionContext {
    public CrashSettings settings;
    public Flags flags;

    public static class Flags {
        public boolean enabled;
    }
}
