/*
 * Click listener that opens ActivitySettings from ActivityMain. The clicked view is never read, so
 * one instance can serve any number of views.
 */
package com.talvaria.android.raa.activities;

import android.content.Intent;
import android.view.View;

    // OnClick
    class MainSettingsClickListener implements View.OnClickListener {

        final ActivityMain activity;

        MainSettingsClickListener( ActivityMain activity ) {
            this.activity = activity;
        }

        @Override
        public void onClick( View v ) {
            Intent intent = new Intent( activity, ActivitySettings.class );
            activity.startActivity( intent );
        }
    }
