/*
 * Reads and writes policy data through the ProviderPolicies content provider URIs. Vehicle and
 * driver rows point back to their policy by policy number in column "d" and carry the user id in
 * column "c". The two query methods filter on that column. The sync, link and delink tasks clear
 * stored policies before calling insertPolicies with the server's list, and every reader here
 * closes its cursor before returning.
 */
package policy;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import com.talvaria.android.vanguard.dataobjects.InsurancePolicy;
import com.talvaria.android.vanguard.dataobjects.KeyValueRecord;
import com.talvaria.android.vanguard.dataobjects.VehicleRecord;
import com.talvaria.android.vanguard.sqlite.ProviderPolicies;
import com.talvaria.android.wunelliutilities.Logger;

import java.util.ArrayList;

public class PolicyRepository {

    /**
     * True when the policy query returns at least one row; a null cursor counts as no policies.
     */
    public static boolean hasPolicies(Context context) {
        Cursor cursor = context.getContentResolver().query(ProviderPolicies.policyGetUri, null, null, null, null);
        boolean exists = (cursor != null && cursor.getCount() > 0);

        if (cursor != null) {
            cursor.close();
        }
        Logger.logVerboseAuto(context, String.format("User is%1$s a policyholder", exists ? "" : " not"));
        return exists;
    }

    /**
     * Returns column "b" of the first policy row, or an empty string when the cursor is null or
     * empty; with several rows only the first is read.
     */
    public static String getPolicyNumber(Context context) {
        // get the policy number from the SQLite DB
        Cursor cursor = context.getContentResolver().query(ProviderPolicies.policyGetUri, null, null, null, null);
        String policyNumber = "";
        if (cursor != null && cursor.getCount() > 0 ) {
            if ( cursor.moveToFirst()) {
                policyNumber = cursor.getString(cursor.getColumnIndex("b"));
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        return policyNumber;
    }

    public static ArrayList<VehicleRecord> queryPolicyItems(Context context, String policyNumber) {
        ArrayList<VehicleRecord> result = new ArrayList<VehicleRecord>();

        // The policy number is quoted and escaped, so AB'1 becomes 'AB''1'. String.valueOf turns a
        // null number into the text null, which is then matched literally.
        final String whereClause = "d = " + DatabaseUtils.sqlEscapeString(String.valueOf(policyNumber));
        Cursor cursor = context.getContentResolver().query(ProviderPolicies.policyVehiclesUri, null, whereClause, null, null);
        //noinspection ConstantConditions
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                VehicleRecord record = new VehicleRecord();
                record.setVehicleDescription(
                        cursor.getString(cursor.getColumnIndex("a")));
                record.setRegistrationNumber(
                        cursor.getString(cursor.getColumnIndex("b")));
                result.add(record);
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    /**
     * Same row walk as queryPolicyItems, but against the driver URI, reading column "a" as an
     * integer key and column "b" as the value.
     */
    public static ArrayList<KeyValueRecord> queryPolicyExtras(Context context, String policyNumber) {
        ArrayList<KeyValueRecord> result = new ArrayList<KeyValueRecord>();

        final String whereClause = "d = " + DatabaseUtils.sqlEscapeString(String.valueOf(policyNumber));
        Cursor cursor = context.getContentResolver().query(ProviderPolicies.policyDriversUri, null, whereClause, null, null);
        //noinspection ConstantConditions
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                KeyValueRecord record = new KeyValueRecord();
                record.setKey(
                        cursor.getInt(cursor.getColumnIndex("a")));
                record.setValue(
                        cursor.getString(cursor.getColumnIndex("b")));
                result.add(record);
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    /**
     * Inserts each policy row and then its vehicles and drivers. It returns true only when the
     * list is non-empty and every policy row insert succeeded, and policies must not be null. An
     * empty list returns false without inserting anything. A failed insert does not stop the loop,
     * so later policies are still written. Vehicle and driver insert results are not checked and
     * never affect the return value.
     */
    public static boolean insertPolicies( Context context, ArrayList<InsurancePolicy> policies, int userid ) {
        boolean result = !policies.isEmpty();
        Uri uriResult = null;

        // insert the policies into the SQLite DB
        for ( int i = 0; i < policies.size(); i++ ) {
            InsurancePolicy policy = policies.get(i);
            ContentValues contentValues = new ContentValues();
            contentValues.put("b", policy.getPolicyNumber());
            contentValues.put( "p", userid);
            contentValues.put( "q", policy.getExpiryDate());
            contentValues.put("r", policy.getRenewalDate());

            uriResult = context.getContentResolver().insert(ProviderPolicies.policyInsertUri, contentValues);
            // A null URI or one whose last segment is -1 marks the result as failed. Example: with
            // three policies where the second returns a URI ending in -1, the method returns
            // false, yet all three are attempted.
            if (uriResult == null || "-1".equals(uriResult.getLastPathSegment())) {
                result = false;
            }

            // Child rows are written whenever a URI came back, including one ending in -1. They
            // are keyed by policy number, not by the inserted row id.
            if (uriResult != null) {
                // insert all the vehicles
                ArrayList<VehicleRecord> vehicles = policy.getVehicleDescriptions();
                if (vehicles != null) {
                    for (int j = 0; j < vehicles.size(); j++) {
                        VehicleRecord vehicle = vehicles.get(j);
                        ContentValues vehicleValues = new ContentValues();
                        vehicleValues.put("d", policy.getPolicyNumber());
                        vehicleValues.put( "c", userid);
                        vehicleValues.put( "b", vehicle.getRegistrationNumber());
                        vehicleValues.put( "a", vehicle.getVehicleDescription());

                        context.getContentResolver().insert(ProviderPolicies.policyInsertVehicleUri, vehicleValues);
                    }
                }

                // insert all the drivers
                ArrayList<KeyValueRecord> extras = policy.getNamedDrivers();
                if (extras != null) {
                    for (int k = 0; k < extras.size(); k++) {
                        KeyValueRecord extra = extras.get(k);
                        ContentValues extraValues = new ContentValues();
                        extraValues.put( "d", policy.getPolicyNumber());
                        extraValues.put( "c", userid);
                        extraValues.put( "a", extra.getKey());
                        extraValues.put( "b", extra.getValue());

                        context.getContentResolver().insert(ProviderPolicies.policyInsertDriverUri, extraValues);
                    }
                }
            }
        }
        // every policy insert must succeed for the result to be true
        return result;
    }
}
