/*
 * Handles a tap on MainFragment's dashboard button. With no network it shows an alert dialog.
 * Otherwise it shows a progress overlay and starts ServiceOpenDashboard with a result receiver
 * whose listener is the fragment, so the reply reaches MainFragment.onResult, which hides the
 * overlay again.
 */
package app.settings;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import app.dialog.AlertDialogFragment;

import com.talvaria.android.app.R;
import com.talvaria.android.raa.services.ServiceOpenDashboard;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.TalvariaResultReceiver;
import com.talvaria.android.app.ProgressViews;

class DashboardClickListener implements View.OnClickListener{

    final MainFragment fragment;

    DashboardClickListener(MainFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Checked on every tap before anything else is shown, so an offline tap changes nothing on
        // screen except adding the dialog.
        boolean networkAvailable = HttpRequestHelper.isNetworkAvailable(fragment.getActivity(), false);

        if (!networkAvailable) {
            AlertDialogFragment af = AlertDialogFragment.newInstance(null,
                    fragment.getString(R.string.dialogalert_noconnection_title),
                    fragment.getString(R.string.dialogalert_noconnection_message),
                    false);
            af.show(fragment.getChildFragmentManager(), null);
        } else {
            ProgressViews.setProgressVisibility(fragment.getActivity().getWindow().getDecorView().findViewById(android.R.id.content), true, null, -1);
            // A Handler built with no arguments uses the calling thread's looper, which is the UI
            // thread for a click, so the fragment's onResult runs there and may touch views.
            TalvariaResultReceiver serviceResultReceiver = new TalvariaResultReceiver(new Handler());
            serviceResultReceiver.setResultListener(fragment);
            final Intent i = new Intent(fragment.getActivity(), ServiceOpenDashboard.class);
            i.putExtra(ServiceOpenDashboard.KEY_RESULT_RECEIVER, serviceResultReceiver);
            fragment.getActivity().startService(i);
        }
    }
}
