/*
 * Shows or hides the view with the progress_circle id inside a given root view. setProgressVisible
 * simply forwards to setProgressVisibility. That method returns quietly when the root is null or
 * has no such child, and otherwise switches the child between VISIBLE and GONE.
 */
package com.talvaria.android.app;

import android.view.View;

public class ProgressViews {

    public static void setProgressVisible(final View mainView, final boolean visible, final String loginType, final int progressId) {
        setProgressVisibility(mainView, visible, loginType, progressId);
    }

    public static void setProgressVisibility(final View mainView, final boolean visible, final String loginType, final int progressId) {
        if (mainView == null) {
            return;
        }


        // find the progress view
        final View progressContainer = mainView.findViewById(R.id.progress_circle);
        if (progressContainer != null) {
            // show it or hide it
            if (visible) {
                progressContainer.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the hidden circle also gives up its space in the
                // layout.
                progressContainer.setVisibility(View.GONE);
            }
        }
    }


}
