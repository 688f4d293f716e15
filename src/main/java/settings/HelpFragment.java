/*
 * Fragment that inflates the help layout and, each time its view is created, loads the help page
 * bundled in the app's assets into that layout's WebView.
 */
package settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talvaria.android.app.R;

/**
 * Shows the help the app ships (assets/help.html).
 */
public class HelpFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        ((WebView) view.findViewById(R.id.fragment_help_webview)).loadUrl("file:///android_asset/help.html");
        return view;
    }
}
