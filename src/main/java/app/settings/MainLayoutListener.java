/*
 * Sizes the main screen's grey ring, white ring and record button as nested squares once the
 * record layout has been laid out. MainFragment.onActivityCreated registers it, and it removes
 * itself on its first call, so the sizing runs once per registration.
 */
package app.settings;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class MainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    final MainFragment fragment;
    final View mainView;
    final View greyRing;
    final View whiteRing;
    final View recordButton;

    MainLayoutListener(MainFragment fragment, View mainView, View greyRing, View whiteRing, View recordButton) {
        this.fragment = fragment;
        this.mainView = mainView;
        this.greyRing = greyRing;
        this.whiteRing = whiteRing;
        this.recordButton = recordButton;
    }

    @SuppressWarnings({"NewApi", "deprecation"})
    @Override
    public void onGlobalLayout() {
        // removeOnGlobalLayoutListener exists from Jelly Bean on, and older versions use the
        // deprecated removeGlobalOnLayoutListener, hence the suppressed warnings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mainView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            mainView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        int width = mainView.getWidth();
        int height = mainView.getHeight();
        // The shorter side bounds all three squares so they fit in either orientation. For a 1080
        // by 1500 layout, side is 1080, giving 864, 756 and 648 pixels.
        int side = Math.min(width, height);

        // The cast requires the three views to sit in a RelativeLayout; any other parent type
        // throws ClassCastException here.
        RelativeLayout.LayoutParams greyRingParams = (RelativeLayout.LayoutParams) greyRing.getLayoutParams();
        greyRingParams.width = (int) (side * 0.8);
        greyRingParams.height = (int) (side * 0.8);
        greyRing.setLayoutParams(greyRingParams);


        RelativeLayout.LayoutParams whiteRingParams = (RelativeLayout.LayoutParams) whiteRing.getLayoutParams();
        whiteRingParams.width = (int) (side * 0.7);
        whiteRingParams.height = (int) (side * 0.7);
        whiteRing.setLayoutParams(whiteRingParams);

        RelativeLayout.LayoutParams recordParams = (RelativeLayout.LayoutParams) recordButton.getLayoutParams();
        recordParams.width = (int) (side * 0.6);
        recordParams.height = (int) (side * 0.6);
        recordButton.setLayoutParams(recordParams);

    }
}
