/*
 * Base activity for screens that add a document image. capturePhoto prepares a temp file in the
 * documents directory and launches an image picker. onActivityResult then saves or copies the
 * chosen image and hands it to DocumentStorage for storing. The stored result returns through
 * resultReceiver to onResult, which maps it to the sync hooks. capturePhoto sets imageUri and
 * documentType and onActivityResult reads them, so capture must come first; both are kept in the
 * saved instance state so they survive the activity being recreated while the picker is open.
 */
package com.talvaria.android.vanguard.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.talvaria.android.vanguard.documents.DocumentStorage;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.wunelliutilities.FileCryptUtils;
import com.talvaria.android.wunelliutilities.ImageUtils;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.ResultListener;
import com.talvaria.android.wunelliutilities.TalvariaResultReceiver;
import com.talvaria.android.wunelliutilities.base.AsyncServiceBase;

import java.io.File;
import java.io.IOException;

@Deprecated
public abstract class VanguardDocumentActivity extends FragmentActivity implements ResultListener {
    private Uri imageUri;

    private int documentType;
    private TalvariaResultReceiver resultReceiver;

    private boolean paused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values written in onSaveInstanceState. On a fresh start they stay null and
        // 0 until capturePhoto sets them.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
            documentType = savedInstanceState.getInt("documentType");
        }
        // The Handler binds to the thread running onCreate, so storage results are delivered to
        // onResult on that thread.
        resultReceiver = new TalvariaResultReceiver(new Handler());
        resultReceiver.setResultListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
        outState.putInt("documentType", documentType);
    }

    public boolean isPaused() {
        return paused;
    }

    public abstract void onStorageUnavailable();

    public abstract void onDocumentReady();

    public abstract void onSyncComplete();

    public abstract void onSyncFailed();

    public abstract void onSyncCancelled();

    public void capturePhoto(int documentType) {
        // Without mounted external storage nothing is created or launched, and the subclass is
        // told through onStorageUnavailable.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Create storage directory
            File subDirectory = new File(DocumentStorage.getDocumentsDir(this));
            subDirectory.mkdirs();
            // Create nomedia file
            File nomediaFile = new File(subDirectory, ".nomedia");
            // The .nomedia marker keeps media scanners from indexing the document images. If it
            // cannot be created, the failure is logged and capture carries on.
            if (!nomediaFile.exists()) {
                try {
                    nomediaFile.createNewFile();
                } catch (IOException e) {
                    Logger.logError(this, "Error creating nomedia file", e);
                }
            }
            File imageFile;
            try {
                imageFile = DocumentStorage.createTempFile(this);
            } catch (IOException e) {
                Logger.logError(this, "Error while preparing new image", e);
                // Without a temp file the camera has nowhere to write, so the picker is not
                // started and no callback fires.
                return;
            }
            imageUri = Uri.fromFile(imageFile);
            this.documentType = documentType;
            // Request code 1 is the only code that onActivityResult acts on.
            startActivityForResult(ImageUtils.createImagePickerIntent(this, imageUri), 1);
        } else {
            onStorageUnavailable();
        }
    }

    public void createStorageFolder() {
        new File(DocumentStorage.getDocumentsDir(this)).mkdirs();
    }

    public void onImageCaptured(int documentType) {
        // optional
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if ((requestCode == 1)) {
                // A result with no data, or with data whose action is ACTION_IMAGE_CAPTURE, is
                // treated as a camera shot written to imageUri. Anything else is a picked item
                // whose URI is in the data.
                boolean isCamera = (data == null);
                if (!isCamera) {
                    final String action = data.getAction();
                    isCamera = (action == null) ? false : action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
                }
                File destinationFile = new File(DocumentStorage.getImagePath(this, documentType));
                Uri sourceUri;
                if (isCamera) {
                    sourceUri = imageUri;
                    // The temp file named by imageUri is saved under the current user's id. This
                    // branch does not write destinationFile.
                    DocumentStorage.saveCapturedImage(this, new File(sourceUri.getPath()), documentType, UserProviderUtils.getCurrentUserId(this));
                } else {
                    sourceUri = (data == null) ? null : data.getData();
                    try {
                        // If the copy fails, a toast is shown and the method returns, so neither
                        // onDocumentReady nor storage runs.
                        FileCryptUtils.copyUriToFile(this, sourceUri, destinationFile);
                    } catch (IOException e) {
                        Logger.logError(this, "Error copying file", e);
                        Toast.makeText(this, "Error, please try again...", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // A picked result with no data URI ends here as storage unavailable and is not
                // stored.
                if (sourceUri == null) {
                    onStorageUnavailable();
                } else {
                    onDocumentReady();
                    // onDocumentReady runs before storage is requested. The storage outcome
                    // arrives later through resultReceiver in onResult.
                    DocumentStorage.storeDocument(this, resultReceiver, documentType, sourceUri);
                }
            }
        }
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) {
        // Result codes other than success, 217088 and 217089 are ignored.
        if (resultCode == AsyncServiceBase.RESULT_SUCCESS) onSyncComplete();
        else if (resultCode == 217088) onSyncFailed();
        else if (resultCode == 217089) onSyncCancelled();
    }
}
