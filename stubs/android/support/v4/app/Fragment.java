// Stand-in for android.support.v4.app.Fragment: a peer of a framework fragment (Host) that the
// framework attaches, lays out and drives; Host hands every lifecycle call on to this object.
package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    private static final String CLASS = "android.support:class", ARGS = "android.support:args";
    Host host;

    public Fragment() {
        host = new Host();
        host.f = this;
        Bundle a = new Bundle();
        a.putString(CLASS, getClass().getName());
        host.setArguments(a);
    }

    static Fragment unwrap(android.app.Fragment f) {
        return f instanceof Host ? ((Host) f).peer() : null;
    }

    public final FragmentActivity getActivity() { return (FragmentActivity) host.getActivity(); }
    public View getView() { return host.getView(); }
    public final Resources getResources() { return host.getResources(); }
    public final String getString(int id) { return host.getString(id); }
    public final String getString(int id, Object... args) { return host.getString(id, args); }
    /**
     * Each call returns a new wrapper, so two results are never ==, unlike the support library,
     * which returns one manager.
     */
    public final FragmentManager getFragmentManager() { return host.getFragmentManager() == null ? null : new FragmentManager(host.getFragmentManager()); }
    public final FragmentManager getChildFragmentManager() { return new FragmentManager(host.getChildFragmentManager()); }
    public final Fragment getParentFragment() { return unwrap(host.getParentFragment()); }
    public final Bundle getArguments() { return host.getArguments().getBundle(ARGS); }
    public void setArguments(Bundle args) { host.getArguments().putBundle(ARGS, args); }
    public final boolean isAdded() { return host.isAdded(); }
    public final String getTag() { return host.getTag(); }
    public void setHasOptionsMenu(boolean has) { host.setHasOptionsMenu(has); }
    public void startActivity(Intent intent) { host.startActivity(intent); }
    public void startActivityForResult(Intent intent, int requestCode) { host.startActivityForResult(intent, requestCode); }

    /**
     * None of these callbacks records that super was called, so an override that skips super does
     * not throw here, unlike the support library.
     */
    public void onAttach(Activity activity) {}
    public void onCreate(Bundle savedInstanceState) {}
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
    public void onViewCreated(View view, Bundle savedInstanceState) {}
    public void onActivityCreated(Bundle savedInstanceState) {}
    public void onStart() {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onDestroyView() {}
    public void onDestroy() {}
    public void onDetach() {}
    public void onSaveInstanceState(Bundle outState) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {}
    public boolean onOptionsItemSelected(MenuItem item) { return false; }

    /** The framework fragment that stands in the framework's FragmentManager for a support fragment. */
    public static class Host extends android.app.DialogFragment {
        Fragment f;

        Fragment peer() {
            if (f == null) {
                try {
                    f = (Fragment) Class.forName(getArguments().getString(CLASS)).newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                f.host = this;
            }
            return f;
        }

        Dialog superCreateDialog(Bundle b) { return super.onCreateDialog(b); }

        @Override public void onAttach(Activity a) { super.onAttach(a); peer().onAttach(a); }
        @Override public void onCreate(Bundle b) {
            super.onCreate(b);
            if (!(peer() instanceof DialogFragment)) setShowsDialog(false);
            f.onCreate(b);
        }
        @Override public View onCreateView(LayoutInflater i, ViewGroup c, Bundle b) { return peer().onCreateView(i, c, b); }
        @Override public void onViewCreated(View v, Bundle b) { super.onViewCreated(v, b); peer().onViewCreated(v, b); }
        @Override public void onActivityCreated(Bundle b) { super.onActivityCreated(b); peer().onActivityCreated(b); }
        @Override public void onStart() { super.onStart(); peer().onStart(); }
        @Override public void onResume() { super.onResume(); peer().onResume(); }
        @Override public void onPause() { super.onPause(); peer().onPause(); }
        @Override public void onStop() { super.onStop(); peer().onStop(); }
        @Override public void onDestroyView() { super.onDestroyView(); peer().onDestroyView(); }
        @Override public void onDestroy() { super.onDestroy(); peer().onDestroy(); }
        @Override public void onDetach() { super.onDetach(); peer().onDetach(); }
        @Override public void onSaveInstanceState(Bundle o) { super.onSaveInstanceState(o); peer().onSaveInstanceState(o); }
        @Override public void onActivityResult(int rq, int rs, Intent d) { peer().onActivityResult(rq, rs, d); }
        @Override public void onCreateOptionsMenu(Menu m, MenuInflater i) { peer().onCreateOptionsMenu(m, i); }
        @Override public boolean onOptionsItemSelected(MenuItem i) { return peer().onOptionsItemSelected(i); }
        @Override public Dialog onCreateDialog(Bundle b) {
            return peer() instanceof DialogFragment ? ((DialogFragment) f).onCreateDialog(b) : super.onCreateDialog(b);
        }
        @Override public void onCancel(DialogInterface d) {
            super.onCancel(d);
            if (peer() instanceof DialogFragment) ((DialogFragment) f).onCancel(d);
        }
        @Override public void onDismiss(DialogInterface d) {
            super.onDismiss(d);
            if (peer() instanceof DialogFragment) ((DialogFragment) f).onDismiss(d);
        }
    }
}
