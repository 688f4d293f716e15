/*
 * Reads every row of the badges provider asynchronously and turns each row into a BadgeDataObject
 * for a BadgeListener. load starts loader id 7, and onCreateLoader queries the whole table with
 * the provider's default columns and order. onLoadFinished walks the cursor and parses
 * comma-separated ratio and count lists for each row. Each delivery builds a fresh list in the
 * badges field and passes that same list to the listener.
 */
package app.loaders;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.talvaria.android.vanguard.dataobjects.BadgeDataObject;
import com.talvaria.android.vanguard.sqlite.ProviderBadges;
import com.talvaria.android.wunelliutilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BadgeLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    FragmentActivity activity;
    BadgeListener listener;
    ArrayList<BadgeDataObject> badges;


    public BadgeLoader(FragmentActivity fa, BadgeListener badgeListener)
    {
        activity = fa;
        listener = badgeListener;
    }


    public void load()
    {
        // With initLoader, an existing loader with id 7 in this activity is reused and its cursor
        // redelivered instead of a new one being created.
        activity.getSupportLoaderManager().initLoader(7,null,this);
    }



    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {

            return new CursorLoader(activity,
                    ProviderBadges.badgesUri, null, null, null, null);

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        // A new list is built on every delivery, so rows from an earlier cursor are never carried
        // over.
        badges = new ArrayList<BadgeDataObject>();

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    int id = cursor.getInt(cursor.getColumnIndex("a"));
                    int level = cursor.getInt(cursor.getColumnIndex("l"));
                    double currentRatio = cursor.getDouble(cursor.getColumnIndex("c"));
                    String ratiosString = cursor.getString(cursor.getColumnIndex("d"));
                    String countsString = cursor.getString(cursor.getColumnIndex("e"));
                    long timestamp = cursor.getLong(cursor.getColumnIndex("f"));
                    // These flags count as true only when stored as 1; any other stored value
                    // becomes false.
                    boolean isNew = cursor.getInt(cursor.getColumnIndex("h")) == 1;
                    boolean success = cursor.getInt(cursor.getColumnIndex("i")) == 1;

                    // Unlike the other flags, seen keeps three states: null when column b is null,
                    // otherwise true only for 1.
                    Boolean seen =  cursor.isNull(cursor.getColumnIndex("b"))  ? null : cursor.getInt(cursor.getColumnIndex("b")) == 1;


                    List<Double> ratios = new ArrayList<Double>();
                    // Column d holds a comma-separated list of numbers, kept in stored order; for
                    // example 0.25,0.5,1 gives the ratios 0.25, 0.5 and 1.0.
                    String[] ratio_splits = ratiosString.split(",");
                    for (String ratio : ratio_splits)
                        ratios.add(Double.parseDouble(ratio));

                    // Counts stay null, not an empty list, when column e is null or empty, and the
                    // BadgeDataObject receives that null; otherwise 3,7 for example gives the
                    // counts 3 and 7.
                    List<Integer> counts = null;
                    if (!StringUtils.isNullOrEmpty(countsString))
                    {
                        String[] count_splits = countsString.split(",");
                        for (String count : count_splits) {
                            if (counts == null) counts = new ArrayList<Integer>();
                            counts.add(Integer.parseInt(count));
                        }
                    }
                        badges.add(new BadgeDataObject(id, level, currentRatio, ratios, counts, timestamp, isNew, success, seen));

                    cursor.moveToNext();
                }
            }


        if (listener != null && activity != null)
            listener.onBadgesLoaded(badges);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {

    }


}
