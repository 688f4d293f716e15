// Stand-in for android.support.v7.app.AppCompatActivity: the framework action bar, set from a Toolbar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {
    public ActionBar getSupportActionBar() { return getActionBar() == null ? null : new ActionBar(getActionBar()); }
    public void setSupportActionBar(Toolbar toolbar) { setActionBar(toolbar); }
}
