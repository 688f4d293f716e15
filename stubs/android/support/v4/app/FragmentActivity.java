// Stand-in for android.support.v4.app.FragmentActivity: the framework Activity with its own fragment
// and loader managers.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public FragmentManager getSupportFragmentManager() { return new FragmentManager(getFragmentManager()); }
    public LoaderManager getSupportLoaderManager() { return new LoaderManager(getLoaderManager()); }
}
