/*
 * Read-only terms viewer that hosts TermsFragment under an up-arrow toolbar and tells it to hide
 * its accept button. The launching intent's extras are passed through with that flag added.
 * onAccepted still reports RESULT_OK if the fragment calls it.
 */
package com.talvaria.android.raa.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import settings.TermsFragment;
import settings.TermsListener;

import com.talvaria.android.app.R;

/**
 * {@link android.app.Activity} used to display the terms.
 */
public class ActivityTerms
        extends AppCompatActivity implements TermsListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_back);

        getWindow().setBackgroundDrawable(null);
        setupToolbar();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        TermsFragment fragment = new TermsFragment();
        Bundle extras = getIntent().getExtras();
        // An intent without extras yields null here, so a fresh Bundle is needed before the flag
        // can be added.
        if (extras == null) {
            extras = new Bundle();
        }
        // Any extras from the caller are kept. Unlike ActivityDisclaimer, this key is always set
        // to true here.
        extras.putBoolean("frag_tag_hide_accept_button", true);
        fragment.setArguments(extras);

        ft.replace(R.id.activity_default_fragment_container, fragment, TermsFragment.class.getSimpleName());
        ft.commit();
    }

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
            // Up finishes without setting a result, so the caller gets the default canceled result
            // rather than RESULT_OK.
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

    @Override
    public void onAccepted() {
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
