/*
 * Loads insurance policies from the policy provider and hands them to a PolicyLoadListener, either
 * the first returned row alone or every row. loadPolicy and loadPolicies restart loaders 11 and
 * 12. onCreateLoader queries the same URI with every column for both. onLoadFinished builds
 * InsurancePolicy objects from columns b, q and r, then adds vehicles and named drivers found
 * through PolicyRepository by policy number.
 */
package app.loaders;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.talvaria.android.vanguard.dataobjects.InsurancePolicy;
import com.talvaria.android.vanguard.dataobjects.KeyValueRecord;
import com.talvaria.android.vanguard.dataobjects.VehicleRecord;
import com.talvaria.android.vanguard.sqlite.ProviderPolicies;
import policy.PolicyRepository;

import java.util.ArrayList;

public class PolicyLoader implements LoaderCallbacks<Cursor> {

    FragmentActivity activity;
    /**
     * Overwritten at the start of every delivery, so the values set in loadPolicy and loadPolicies
     * only last until the first result arrives.
     */
    ArrayList<InsurancePolicy> policies;
    /**
     * After loader 12 delivers, this holds the policy built from the last row.
     */
    InsurancePolicy policy;

    PolicyLoadListener listener;

    // Ids 1 and 2 are counted from here, apart from the other loaders an activity may hold.
    private static final int ID_BASE = 10;

    public PolicyLoader(FragmentActivity activity, PolicyLoadListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadPolicy() {
        policy = new InsurancePolicy();
        policies = new ArrayList<>();
        activity.getSupportLoaderManager().restartLoader(ID_BASE + 1, null, this);
    }

    public void loadPolicies() {
        policies = new ArrayList<>();
        activity.getSupportLoaderManager().restartLoader(ID_BASE + 2, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        CursorLoader cursorLoader = null;
        switch (i - ID_BASE) {
            // Neither id uses a selection, and both fetch all columns; only the sort-order string
            // differs.
            case 1:
                String order = " ASC LIMIT 1";
                cursorLoader = new CursorLoader(activity,
                        ProviderPolicies.policyGetUri, null, null, null, order); break;
            case 2:
                cursorLoader = new CursorLoader(activity,
                        ProviderPolicies.policyGetUri, null, null, null, null); break;
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Id 11 gives 1 and id 12 gives 2.
        int loaderId = loader.getId() - ID_BASE;
        // The loader delivers again whenever the policies change, so each delivery starts afresh.
        policy = new InsurancePolicy();
        policies = new ArrayList<>();
        if (activity != null && cursor != null && cursor.moveToFirst()) {
            String number;
            ArrayList<VehicleRecord> items;
            ArrayList<KeyValueRecord> extras;
            switch (loaderId) {
                case 1:
                    // The policy number from column b is the key for both PolicyRepository
                    // lookups.
                    number = cursor.getString(cursor.getColumnIndex("b"));
                    policy.setPolicyNumber(cursor.getString(cursor.getColumnIndex("b")));
                    policy.setExpiryDate(cursor.getString(cursor.getColumnIndex("q")));
                    policy.setRenewalDate(cursor.getString(cursor.getColumnIndex("r")));
                    items = PolicyRepository.queryPolicyItems(activity, number);
                    // Vehicles and named drivers are set only when a lookup returns entries, so an
                    // empty result leaves the policy's own default.
                    if (items.size() > 0) policy.setVehicleDescriptions(items);
                    extras = PolicyRepository.queryPolicyExtras(activity, number);
                    if (extras.size() > 0) policy.setNamedDrivers(extras); break;
                case 2:
                    // Each row gets its own InsurancePolicy and two PolicyRepository lookups, so
                    // the work grows with the number of policies.
                    while (!cursor.isAfterLast()) {
                        policy = new InsurancePolicy();
                        number = cursor.getString(cursor.getColumnIndex("b"));
                        policy.setPolicyNumber(number);
                        policy.setExpiryDate(cursor.getString(cursor.getColumnIndex("q")));
                        policy.setRenewalDate(cursor.getString(cursor.getColumnIndex("r")));
                        items = PolicyRepository.queryPolicyItems(activity, number);
                        if (items.size() > 0) policy.setVehicleDescriptions(items);
                        extras = PolicyRepository.queryPolicyExtras(activity, number);
                        if (extras.size() > 0) policy.setNamedDrivers(extras);
                        policies.add(policy);
                        cursor.moveToNext();
                    }
                    break;
            }
        }
        if (listener != null && activity != null) {
            // With no rows, loader 1 still delivers the empty InsurancePolicy created above, never
            // null; other ids get the list.
            if (loaderId == 1) {
                listener.onPolicyLoaded(policy);
            } else {
                listener.onPoliciesLoaded(policies);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
