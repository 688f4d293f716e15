// Stand-in for android.support.v4.app.FragmentManager: wraps the framework's.
package android.support.v4.app;

public class FragmentManager {
    public static final int POP_BACK_STACK_INCLUSIVE = 1;
    final android.app.FragmentManager fm;

    FragmentManager(android.app.FragmentManager fm) { this.fm = fm; }

    public FragmentTransaction beginTransaction() { return new FragmentTransaction(fm.beginTransaction()); }
    public Fragment findFragmentByTag(String tag) { return Fragment.unwrap(fm.findFragmentByTag(tag)); }
    public Fragment findFragmentById(int id) { return Fragment.unwrap(fm.findFragmentById(id)); }
    public void popBackStack(String name, int flags) { fm.popBackStack(name, flags); }
    public boolean isDestroyed() { return fm.isDestroyed(); }
}
