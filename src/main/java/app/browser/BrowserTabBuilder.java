/*
 * Collects options on one VIEW intent. The toolbar colour and exit animations travel as extras for
 * the browser, while the enter animations are kept apart as startActivity options. build hands
 * that same intent object to a BrowserTab, whose open sets the URI and starts it.
 */
package app.browser;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds a browser tab for a URL: a VIEW intent carrying the toolbar colour and the animations
 * to use when the tab opens and closes.
 */
public class BrowserTabBuilder {

    private final Intent intent = new Intent(Intent.ACTION_VIEW);
    private Bundle startAnimations;

    public BrowserTabBuilder(Activity activity) {
        Bundle extras = new Bundle();
        // A session extra, even one holding a null binder, is what marks the VIEW intent as a
        // custom tab request.
        extras.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(extras);
    }

    public BrowserTabBuilder setToolbarColor(int color) {
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);
        return this;
    }

    public BrowserTabBuilder setEnterAnimations(Context context, int enterResId, int exitResId) {
        startAnimations = ActivityOptions.makeCustomAnimation(context, enterResId, exitResId).toBundle();
        return this;
    }

    public BrowserTabBuilder setExitAnimations(Context context, int enterResId, int exitResId) {
        intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                ActivityOptions.makeCustomAnimation(context, enterResId, exitResId).toBundle());
        return this;
    }

    public BrowserTab build() {
        // The tab holds the builder's intent itself, not a copy, so later setter calls also change
        // tabs already built.
        return new BrowserTab(intent, startAnimations);
    }

    public static class BrowserTab {
        private final Intent intent;
        private final Bundle startAnimations;

        BrowserTab(Intent intent, Bundle startAnimations) {
            this.intent = intent;
            this.startAnimations = startAnimations;
        }

        public void open(Activity activity, android.net.Uri uri) {
            intent.setData(uri);
            // startAnimations stays null unless setEnterAnimations was called, and then the
            // default transitions are used.
            activity.startActivity(intent, startAnimations);
        }
    }
}
