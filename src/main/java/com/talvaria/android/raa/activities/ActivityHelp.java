/*
 * Shows HelpFragment under a toolbar whose only navigation is an up arrow that closes the screen.
 * onCreate sets the layout, configures the toolbar, then places the fragment in the shared
 * container, tagged with its simple class name.
 */
package com.talvaria.android.raa.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import settings.HelpFragment;

import com.talvaria.android.app.R;

/**
 * Help panel.
 */
public class ActivityHelp
        extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_back);

        // setup layout
        setupToolbar();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.activity_default_fragment_container, new HelpFragment(), HelpFragment
                .class.getSimpleName());
        ft.commit();
    }

    /**
     * The toolbar must be installed as the support action bar before getSupportActionBar can
     * return it for the up-arrow and hidden-title settings.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_default_toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The up arrow finishes this activity rather than navigating to a parent, so the user
            // goes back to whichever screen opened help.
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
