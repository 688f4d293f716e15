/*
 * Receives the list of documents, possibly empty, after each documents delivery.
 */
package app.loaders;

import com.talvaria.android.vanguard.dataobjects.DocumentDataObject;

import java.util.ArrayList;

public interface DocumentListener
{
    public void onDocumentsLoaded(ArrayList<DocumentDataObject> result);
}
