/*
 * Contract of a log sink: a level that is read and set, isLoggable to ask per tag and level, one
 * method per severity both with and without a Throwable, and println taking the priority as a
 * number.
 */
package app.lifecycle;

/**
 * Where log messages go; priorities are android.util.Log's.
 */
public interface LogSink {
    boolean isLoggable(String tag, int level);
    int getLevel();
    void setLevel(int level);
    void debug(String tag, String msg, Throwable t);
    void verbose(String tag, String msg, Throwable t);
    void info(String tag, String msg, Throwable t);
    void warn(String tag, String msg, Throwable t);
    void error(String tag, String msg, Throwable t);
    void debug(String tag, String msg);
    void verbose(String tag, String msg);
    void info(String tag, String msg);
    void warn(String tag, String msg);
    void error(String tag, String msg);
    void println(int priority, String tag, String msg);
    void println(int priority, String tag, String msg, boolean forcePriority);
}
