/*
 * Main screen with a record button and a dashboard button. onCreateView inflates the layout and
 * keeps both buttons. onActivityCreated registers a one-shot MainLayoutListener that sizes the
 * rings and the record button once their container is measured, then attaches the click listeners.
 * DashboardClickListener starts the dashboard service with this fragment as result listener, and
 * onResult hides the progress overlay and opens the returned dashboard URL in a browser tab.
 */
package app.settings;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.browser.BrowserTabBuilder;

import com.talvaria.android.app.ProgressViews;
import com.talvaria.android.app.R;
import com.talvaria.android.raa.services.ServiceOpenDashboard;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.ResultListener;
import com.talvaria.android.wunelliutilities.StringUtils;
import com.talvaria.android.wunelliutilities.TalvariaResultReceiver;

public class MainFragment extends Fragment implements ResultListener{
    View dashButton;
    View recordButton;

    String tag = MainFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        recordButton = view.findViewById(R.id.activity_main_record);
        dashButton = view.findViewById(R.id.activity_main_dash);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View mainView = getView().findViewById(R.id.fragment_main_record_layout);
        // This local shadows the recordButton field but looks up the same view id, and it is what
        // the layout listener resizes.
        View recordButton = getView().findViewById(R.id.activity_main_record);
        View whiteRing = getView().findViewById(R.id.fragment_main_white_ring);
        View greyRing = getView().findViewById(R.id.fragment_main_grey_ring);
        mainView.getViewTreeObserver().addOnGlobalLayoutListener(new MainLayoutListener(this, mainView, greyRing, whiteRing, recordButton));
        // Must run after onCreateView has filled recordButton and dashButton, since bindListeners
        // dereferences both fields.
        bindListeners();
    }

    private void bindListeners() {
        recordButton.setOnClickListener(new RecordClickListener(this));
        dashButton.setOnClickListener(new DashboardClickListener(this));
    }

    /**
     * Service result listener
     */

    @Override
    public void onResult(int resultCode, Bundle resultData) {
        final Activity activity = getActivity();
        // The service can answer after the user has left. With no activity, or one that is
        // finishing, the result is dropped and the progress overlay is left untouched.
        if (activity == null || activity.isFinishing()) return;

        // Missing result data gives -1, which matches no handled type.
        int resultType = resultData != null ? resultData.getInt(TalvariaResultReceiver.RESULT_TYPE_KEY) : -1;

        switch (resultCode) {

            case ServiceOpenDashboard.DASHBOARD_RESULT_CODE:
                ProgressViews.setProgressVisibility(activity.getWindow().getDecorView().findViewById(android.R.id.content), false, null, -1);

                // Only result type 1 opens the browser; any other type just clears the overlay.
                if (resultType == 1) {
                    Logger.logDebug(getActivity(), tag, "ServiceOpenDashboard onReceiveResult success");
                    String dashUrl = resultData.getString("open_dashboard_url");
                    // A missing or empty URL leaves the screen as it is once the overlay is
                    // cleared.
                    if (!StringUtils.isNullOrEmpty(dashUrl)) {
                        BrowserTabBuilder builder = new BrowserTabBuilder(getActivity());
                        builder.setToolbarColor(getResources().getColor(R.color.primary_white));
                        builder.setEnterAnimations(getActivity(), R.anim.slide_in_right, R.anim.slide_out_left);
                        builder.setExitAnimations(getActivity(), R.anim.slide_in_left, R.anim.slide_out_right);
                        builder.build().open(getActivity(), Uri.parse(dashUrl));
                    }
                }
                break;
        }

    }
}
