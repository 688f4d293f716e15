/*
 * One-shot global-layout listener that makes three nested views square once the container has real
 * dimensions. Each view is scaled from the container's shorter side. It removes itself on its
 * first call, so later layout passes keep the sizes set then.
 */
package com.talvaria.android.raa.activities;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

    // OnGlobalLayout
    class RecordLayoutSizer implements ViewTreeObserver.OnGlobalLayoutListener {

        final ActivityRecord activity;
        final View container;
        final View outerView;
        final View middleView;
        final View innerView;

        RecordLayoutSizer( ActivityRecord record, View container, View outerView, View middleView, View innerView ) {
            this.activity = record;
            this.container = container;
            this.outerView = outerView;
            this.middleView = middleView;
            this.innerView = innerView;
        }

        @Override
        public void onGlobalLayout() {
            // Remove this listener
            if ( Build.VERSION.SDK_INT >= 16 )
                container.getViewTreeObserver().removeOnGlobalLayoutListener( this );
            else
                container.getViewTreeObserver().removeGlobalOnLayoutListener( this );

            // Force the 3 views to be squares
            // Get the smaller container width/height
            int measureTo = Math.min( container.getHeight(), container.getWidth() );

            // Size the larger rect to 80% of the container
            RelativeLayout.LayoutParams paramsLarger = (RelativeLayout.LayoutParams) outerView.getLayoutParams();
            paramsLarger.width = ( int ) ( measureTo * 0.8 );
            paramsLarger.height = ( int ) ( measureTo * 0.8 );
            outerView.setLayoutParams( paramsLarger );

            // Size the medium rect to 70% of the container
            RelativeLayout.LayoutParams paramsMedium = (RelativeLayout.LayoutParams) middleView.getLayoutParams();
            paramsMedium.width = ( int ) ( measureTo * 0.7 );
            paramsMedium.height = ( int ) ( measureTo * 0.7 );
            middleView.setLayoutParams( paramsMedium );

            // Size the smaller rect to 60% of the container
            RelativeLayout.LayoutParams paramsSmaller = (RelativeLayout.LayoutParams) innerView.getLayoutParams();
            paramsSmaller.width = ( int ) ( measureTo * 0.6 );
            paramsSmaller.height = ( int ) ( measureTo * 0.6 );
            innerView.setLayoutParams( paramsSmaller );

        }
    }
