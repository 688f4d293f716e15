// Stand-in for android.support.v4.app.FragmentTransaction: wraps the framework's.
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction t;

    FragmentTransaction(android.app.FragmentTransaction t) { this.t = t; }

    public FragmentTransaction add(int containerId, Fragment f, String tag) { t.add(containerId, f.host, tag); return this; }
    public FragmentTransaction add(int containerId, Fragment f) { t.add(containerId, f.host); return this; }
    public FragmentTransaction replace(int containerId, Fragment f, String tag) { t.replace(containerId, f.host, tag); return this; }
    public FragmentTransaction replace(int containerId, Fragment f) { t.replace(containerId, f.host); return this; }
    public FragmentTransaction addToBackStack(String name) { t.addToBackStack(name); return this; }
    public int commit() { return t.commit(); }
    public int commitAllowingStateLoss() { return t.commitAllowingStateLoss(); }
}
