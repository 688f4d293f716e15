/*
 * Starts ActivityRecord from the main screen's record button, passing the boolean extra key_start
 * set to true.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import com.talvaria.android.raa.activities.ActivityRecord;

class RecordClickListener implements View.OnClickListener{

    final MainFragment fragment;

    RecordClickListener(MainFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ActivityRecord.class);
        intent.putExtra("key_start", true);
        fragment.startActivity(intent);
    }
}
