/*
 * Once the fragment's root view is laid out, sets the stretcher view's height to the space the
 * registration content leaves free. RegisterFragment.onActivityCreated registers it, and it
 * removes itself before sizing, so it runs once.
 */
package app.settings;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class RegisterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    final RegisterFragment fragment;
    final View mainView;
    final View contentView;
    final View stretcherView;

    RegisterLayoutListener(RegisterFragment fragment, View mainView, View contentView, View stretcherView) {
        this.fragment = fragment;
        this.mainView = mainView;
        this.contentView = contentView;
        this.stretcherView = stretcherView;
    }

    @Override
    public void onGlobalLayout() {
        // Jelly Bean and later use removeOnGlobalLayoutListener; older versions use the deprecated
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mainView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            mainView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        // the stretcher fills whatever height the content leaves free
        int stretcherHeight = mainView.getHeight() - contentView.getHeight();

        // The stretcher's parent must be a LinearLayout for this cast to work. A root of 1920
        // pixels and content of 1500 gives a stretcher of 420.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) stretcherView.getLayoutParams();
        params.height = stretcherHeight;
        stretcherView.setLayoutParams(params);
    }
}
