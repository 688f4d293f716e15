/*
 * Fragment that shows the bundled terms page in a WebView. Depending on its arguments, it either
 * hides the agree button or sets itself as that button's click listener.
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
 * Shows the terms the app ships (assets/terms.html). The accept button tells the host
 * TermsListener; the argument "frag_tag_hide_accept_button" hides it.
 */
public class TermsFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_disclaimer, container, false);
        ((WebView) view.findViewById(R.id.fragment_disclaimer_webview)).loadUrl("file:///android_asset/terms.html");
        View agree = view.findViewById(R.id.fragment_disclaimer_agree);
        Bundle args = getArguments();
        // With no arguments, or with the flag false, the button stays visible and calls onClick.
        if (args != null && args.getBoolean("frag_tag_hide_accept_button", false)) {
            agree.setVisibility(View.GONE);
        } else {
            agree.setOnClickListener(this);
        }
        return view;
    }

    /**
     * The cast throws ClassCastException when the hosting activity does not implement
     * TermsListener; this code runs only when the agree button is visible.
     */
    @Override
    public void onClick(View v) {
        ((TermsListener) getActivity()).onAccepted();
    }
}
