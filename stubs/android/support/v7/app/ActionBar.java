// Stand-in for android.support.v7.app.ActionBar (c = setDisplayHomeAsUpEnabled,
// d = setDisplayShowTitleEnabled): wraps the framework ActionBar.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) { this.bar = bar; }

    public void c(boolean showHomeAsUp) { bar.setDisplayHomeAsUpEnabled(showHomeAsUp); }

    public void d(boolean showTitle) { bar.setDisplayShowTitleEnabled(showTitle); }
}
