/*
 * Holds a process-wide active flag, timestamp and token in one instance that getInstance creates
 * on its first call. getInstance is synchronized, so concurrent first calls still produce a single
 * instance. The fields read as false, 0 and null until their setters run.
 */
package app.session;

public class Session {

    private static Session instance;

    private boolean active;
    private long timestamp;

    private String token;

    /**
     * The private constructor leaves getInstance as the only way to obtain a Session.
     */
    private Session() {}

    public static synchronized Session getInstance() {
        if (instance == null) instance = new Session();
        return instance;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;

    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
