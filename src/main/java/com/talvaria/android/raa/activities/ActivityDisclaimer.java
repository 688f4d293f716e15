/*
 * Hosts TermsFragment as a full-screen disclaimer step and reports acceptance back to the activity
 * that started it. onCreate passes the launching intent's extras straight to the fragment, and the
 * fragment's acceptance arrives through onAccepted.
 */
package com.talvaria.android.raa.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import settings.TermsFragment;
import settings.TermsListener;

import com.talvaria.android.app.R;

public class ActivityDisclaimer extends AppCompatActivity implements TermsListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_back);

        getWindow().setBackgroundDrawable(null);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        TermsFragment fragment = new TermsFragment();
        fragment.setArguments(getIntent().getExtras());

        ft.replace(R.id.activity_default_fragment_container, fragment, TermsFragment.class.getSimpleName());
        ft.commit();
    }

    @Override
    public void onAccepted() {
        // Acceptance is signalled only by RESULT_OK with an empty intent. Leaving any other way
        // gives the caller the default canceled result.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
