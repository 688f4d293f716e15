/*
 * Loads all rows of the documents provider asynchronously and converts them into
 * DocumentDataObject values for a DocumentListener. load starts loader id 6 with this object as
 * its callbacks. onCreateLoader queries all columns sorted by column a. onLoadFinished builds a
 * new list from every row before handing it to the listener.
 */
package app.loaders;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.talvaria.android.vanguard.dataobjects.DocumentDataObject;
import com.talvaria.android.vanguard.sqlite.ProviderDocuments;

import java.util.ArrayList;

public class DocumentLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    FragmentActivity activity;
    DocumentListener listener;
    ArrayList<DocumentDataObject> documents;


    public DocumentLoader(FragmentActivity fa, DocumentListener docListener) {
        activity = fa;
        listener = docListener;
    }


    public void load() {
        // Loader ids belong to the activity's loader manager, so each loader class keeps its own.
        activity.getSupportLoaderManager().initLoader(6, null, this);
    }


    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {

        // Sorting on column a, which onLoadFinished reads as the terms id, delivers documents in
        // ascending terms id order.
        return new CursorLoader(activity,
                ProviderDocuments.documentsUri, null, null, null, "a");

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        // The list is rebuilt on each delivery; an empty cursor yields an empty list rather than
        // null, so the listener always receives a list.
        documents = new ArrayList<DocumentDataObject>();

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                int termsId = cursor.getInt(cursor.getColumnIndex("a"));
                int mandatory = cursor.getInt(cursor.getColumnIndex("b"));
                long startTime = cursor.getLong(cursor.getColumnIndex("e"));
                long endTime = cursor.getLong(cursor.getColumnIndex("f"));
                int points = cursor.getInt(cursor.getColumnIndex("c"));

                documents.add(new DocumentDataObject(termsId, mandatory, startTime, endTime, points));

                cursor.moveToNext();
            }
        }

        if (listener != null && activity != null)
            listener.onDocumentsLoaded(documents);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {

    }



}
