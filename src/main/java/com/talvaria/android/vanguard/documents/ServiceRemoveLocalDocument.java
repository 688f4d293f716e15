/*
 * Deletes the image file named after the document type from the Docs folder of the external cache.
 * It then marks the current user's record of that type as removed in the documents provider. The
 * result code, with a bundle holding the class name and type, goes to the receiver only when at
 * least one row was updated.
 */
package com.talvaria.android.vanguard.documents;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.talvaria.android.vanguard.sqlite.ProviderDocuments;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.wunelliutilities.base.AsyncServiceBase;
import com.talvaria.android.wunelliutilities.Logger;

import java.io.File;

/**
 * Service that deletes the locally stored document image file and marks the document record as removed.
 */
@Deprecated
public class ServiceRemoveLocalDocument extends AsyncServiceBase {
    // Results
    public static final int RESULT_DOCUMENT_REMOVED = 0x35001;
    public static final String EXTRA_DOCUMENT_TYPE = "document_type";
    private static final String TAG = ServiceRemoveLocalDocument.class.getSimpleName();

    public ServiceRemoveLocalDocument() {
        super(TAG);
    }

    @Override
    protected boolean handleWork(ResultReceiver receiver, Intent intent) {
        boolean success = false;

        // Type of the document to remove
        int type = intent.getExtras().getInt(EXTRA_DOCUMENT_TYPE);

        Logger.logInfo(this, TAG, "Removing Encrypted Document Image");

        // For type 3 the file is Docs/3.vDoc under the external cache directory.
        String path = getExternalCacheDir().getPath() + File.separator + "Docs" + File.separator;

        File dir = new File(path);
        dir.mkdirs();
        File image = new File(dir, Integer.toString(type) + ".vDoc");

        // Whether the file existed or was deleted has no effect on the returned value, which
        // depends only on the row update below.
        if (image.exists()) {
            image.delete();
        }

        ContentValues vals = new ContentValues();
        vals.put("a", type);
        vals.put("b", DocumentStorage.STATUS_REMOVED); // Removed status
        // Only the current user's row "c" of this type is updated, as the store keeps one per user.
        String where = "a = " + type + " AND c = ?";
        String[] user = {String.valueOf(UserProviderUtils.getCurrentUserId(this))};
        // The user id is passed as a selection argument, while the type is written directly into
        // the where clause.
        int rowsUpdated = getContentResolver().update(ProviderDocuments.documentsUri, vals, where, user);

        // When no row matches, nothing is sent to the receiver and false is returned.
        if (rowsUpdated > 0) {
            Logger.logInfo(this, TAG, "Removing Encrypted Document Image successful");
            Bundle out = new Bundle();
            out.putString(RESULT_EXTRA_CLASS_RAN, TAG);
            out.putInt(EXTRA_DOCUMENT_TYPE, type);
            sendResult(receiver, RESULT_DOCUMENT_REMOVED, out);
            success = true;
        }

        return success;
    }

}
