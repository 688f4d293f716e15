package app.settings;

/**
 * A check made against a ConditionContext.
 */
public interface Condition {
    Object evaluate(ConditionContext context);
}
