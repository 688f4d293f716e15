/*
 * Settings screen that hosts SettingsFragment under an up-arrow toolbar and stores the device
 * picked in a device-selection callback. onDeviceSelected saves the MAC address through
 * SettingsUtils. It then asks the fragment, found by the tag given in onCreate, to refresh the
 * name it shows.
 */
package com.talvaria.android.raa.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import app.dialog.DeviceSelectListener;
import app.settings.SettingsFragment;

import com.talvaria.android.app.R;
import com.talvaria.android.vanguard.settings.SettingsUtils;

/**
 * Settings panel.
 */
public class ActivitySettings
        extends AppCompatActivity implements DeviceSelectListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_back);

        // setup layout
        setupToolbar();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.activity_default_fragment_container, new SettingsFragment(), SettingsFragment
                .class.getSimpleName());
        ft.commit();
    }

    @Override
    public void onDeviceSelected(String mac) {
        // A null selection changes nothing. If the fragment lookup returns null, the value is
        // still saved and only the refresh is skipped.
        if (mac != null) {
            SettingsUtils.setAutostartDevice(this, mac);
            // The lookup tag must match the simple class name used when the fragment was added in
            // onCreate, or the refresh is silently skipped.
            SettingsFragment f = (SettingsFragment) getSupportFragmentManager().findFragmentByTag(SettingsFragment.class.getSimpleName());
            if (f != null) {
                f.refreshDeviceName();
            }
        }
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
            // Up closes the screen and returns to whichever screen opened settings.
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
