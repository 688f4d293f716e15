package app.lifecycle;

/**
 * Told the outcome of one piece of work.
 */
interface ResultCallback {
    void onSuccess(Object result);
    void onFailure(Exception e);
}
