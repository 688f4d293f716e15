/*
 * Priority levels for PriorityTask; IMMEDIATE is the only one defined.
 */
package app.concurrency;

public enum TaskPriority {
    IMMEDIATE
}
