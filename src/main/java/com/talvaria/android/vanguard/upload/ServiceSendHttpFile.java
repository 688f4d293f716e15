/*
 * Uploads one file to the web service's /upload endpoint as a chunked HTTP POST with a Basic
 * Authorization header, then updates the local record the file belongs to according to the
 * outcome. processIntent reads the path, name, type, subject and record id from the intent extras,
 * checks the network (Wi-Fi only for some types when the user setting asks for it), posts the file
 * with its MD5 in the query string and parses the JSON reply. The file type chooses which store,
 * event alerts, documents, incidents or journeys, has its record marked as sent or reset for
 * another attempt. The result bundle then goes to the caller's ResultReceiver under
 * RECEIVER_RESULT_CODE.
 */
package com.talvaria.android.vanguard.upload;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Base64;
import android.util.Pair;

import com.talvaria.android.vanguard.UserDeactivationHandler;
import com.talvaria.android.vanguard.documents.DocumentStorage;
import com.talvaria.android.vanguard.eventalerts.EventAlertHelper;
import com.talvaria.android.vanguard.incident.IncidentManager;
import com.talvaria.android.vanguard.journeys.JourneyStore;
import com.talvaria.android.vanguard.IntegerRes;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.vanguard.webservicepojo.GetJourneysResponse;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.StringUtils;
import com.talvaria.android.wunelliutilities.base.AsyncServiceBase;
import com.talvaria.android.wunelliutilities.FileCryptUtils;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.Logger;

import json.JsonConverter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * A general-purpose intent service to send files via HTTP POST together with a Basic authentication header
 */
public class ServiceSendHttpFile extends AsyncServiceBase {

    /**
     * Also passed to the base service as its name and put in every result bundle under
     * RESULT_SERVICE_KEY, so a receiver can tell which service replied.
     */
    private static final String TAG = ServiceSendHttpFile.class.getSimpleName();

    //PARAMETER KEYS
    public static final String EXTRA_FILE_PATH = "a";
    public static final String EXTRA_FILE_NAME = "b";
    public static final String EXTRA_FILE_TYPE = "c";
    public static final String EXTRA_SUBJECT = "d";
    public static final String EXTRA_JOURNEY_ID = "e";
    /**
     * Optional; when the key is absent the file is kept after a successful upload.
     */
    public static final String EXTRA_DELETE_AFTER_SEND = "f";

    //RESULT KEYS
    public static final String BUNDLE_RESULT_CODE = "k";
    /**
     * The message is "success", "fail", "Invalid input params" or the text of a caught exception.
     */
    public static final String BUNDLE_RESULT_MESSAGE = "l";
    public static final String BUNDLE_FILE_TYPE = "m";
    /**
     * Echoes the EXTRA_JOURNEY_ID value whatever the file type, so the receiver can match the
     * reply to its record.
     */
    public static final String BUNDLE_JOURNEY_ID = "n";

    //RESULT CODES
    public static final int RECEIVER_RESULT_CODE = 34597;

    //FILE TYPE CODES
    public static final int TYPE_NONE = 0;

    /**
     * The type code is sent as the ft query parameter and selects which local store the switch
     * after the upload updates.
     */
    public static final int TYPE_JOURNEY = 1;

    public static final int TYPE_DOCUMENT = 2;

    public static final int TYPE_INCIDENT = 3;

    public static final int TYPE_EVENT_ALERT = 4;

    /**
     * Used as a file type: it counts toward the Wi-Fi-only rule but has no case in the switch, so
     * only the result bundle reflects the upload.
     */
    public static final int STATUS_SENT = 5;


    public ServiceSendHttpFile() {
        super(TAG);
    }

    @Override
    protected boolean processIntent(ResultReceiver resultReceiver, Intent intent) {
        // Filled step by step and sent whole to the receiver once the outcome is known.
        Bundle resultBundle = new Bundle();
        boolean result = false;
        Logger.logInfo(this, TAG, "Begin ServiceSendHttpFile");


        String filePath = null;
        String fileName = null;
        int fileType = TYPE_NONE;
        String subject = null;
        // Holds the record id for every file type, not only journeys; documents cast it to int.
        long journeyId = 0;
        boolean deleteAfterSend = false;

        // With no extras, path, name and subject stay null and the check below records invalid
        // input.
        if (intent.getExtras() != null) {
            filePath = intent.getExtras().getString(ServiceSendHttpFile.EXTRA_FILE_PATH);

            fileName = intent.getExtras().getString(ServiceSendHttpFile.EXTRA_FILE_NAME);

            fileType = intent.getExtras().getInt(ServiceSendHttpFile.EXTRA_FILE_TYPE);

            subject = intent.getExtras().getString(ServiceSendHttpFile.EXTRA_SUBJECT);

            journeyId = intent.getExtras().getLong(ServiceSendHttpFile.EXTRA_JOURNEY_ID);

            // The containsKey test gives false when the key is missing, so deletion happens only
            // on an explicit true.
            deleteAfterSend = intent.getExtras().containsKey(ServiceSendHttpFile.EXTRA_DELETE_AFTER_SEND) ? intent.getExtras().getBoolean(ServiceSendHttpFile.EXTRA_DELETE_AFTER_SEND):false;

        }

        //ensure that the Journey ID is put in the result, so we know which journey failed.
        resultBundle.putLong(ServiceSendHttpFile.BUNDLE_JOURNEY_ID, journeyId);
        resultBundle.putInt(ServiceSendHttpFile.BUNDLE_FILE_TYPE, fileType);
        resultBundle.putString(RESULT_SERVICE_KEY, TAG);

        // Check our input
        if (StringUtils.isNullOrEmpty(filePath) || StringUtils.isNullOrEmpty(subject) ||
                StringUtils.isNullOrEmpty(fileName)) {
            // Records result code -1 and the message in the bundle; there is no return here, so
            // the code below still runs.
            Logger.logError(this, TAG, "Invalid input params");
            resultBundle.putInt(ServiceSendHttpFile.BUNDLE_RESULT_CODE, -1);
            resultBundle.putString(ServiceSendHttpFile.BUNDLE_RESULT_MESSAGE, "Invalid input params");
        }
        String url = null;
        HttpResponse oResult = null;
        File f = null;
        FileInputStream fis = null;
        HttpClient httpClient = null;
        try {


            // first is used as the username and second as the password in the Basic header.
            Pair<String, String> credentials = SettingsUtils.getUserTokenAndGuid(this);
            HTTPAuthenticator authenticator = new HTTPAuthenticator(credentials.first, credentials.second);

            // Journeys, STATUS_SENT, documents and incidents respect the Wi-Fi-only rule; event
            // alerts and any other type may upload over any network.
            boolean boolWifiOnly = fileType == TYPE_JOURNEY || fileType == STATUS_SENT || fileType == TYPE_DOCUMENT|| fileType == TYPE_INCIDENT;
            boolWifiOnly = boolWifiOnly ? SettingsUtils.isWifiOnlyUpload(this) : false;

            // Without a usable network nothing is sent, no bundle reaches the receiver and the
            // method returns false.
            if (HttpRequestHelper.isNetworkAvailable(this, boolWifiOnly)) {
                f = new File(filePath);
                // The MD5 of the file content goes in the query string alongside the type and
                // name.
                String md5 = FileCryptUtils.computeMd5(f);

                // Example: type 2 and name "a b.txt" give
                // "<base>/upload?ft=2&fn=a+b.txt&md5=<hash>", because URLEncoder turns a space
                // into '+'.
                url = SettingsUtils.getWebserviceUrl(this) + "/upload" + String.format("?ft=%s&fn=%s&md5=%s", String.valueOf(fileType), URLEncoder.encode(fileName, "UTF-8"), md5);

                httpClient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(url);
                // Create the authentication header
                String creds = authenticator.getUsername()+":"+authenticator.getPassword();
                byte[] base64Data = creds.getBytes();
                // NO_WRAP keeps the encoded credentials on one line, since a line break inside a
                // header value would split the header.
                String base64 = Base64.encodeToString(base64Data, Base64.NO_WRAP);
                httppost.addHeader("Authorization", "Basic " + base64);


                File file = new File(filePath);
                fis = new FileInputStream(file);
                // A length of -1 means the length is unknown, which is why the entity is sent with
                // chunked transfer encoding.
                InputStreamEntity reqEntity = new InputStreamEntity(fis, -1);
                reqEntity.setContentType("text/plain");
                reqEntity.setChunked(true); // Send in multiple parts if needed

                httppost.setEntity(reqEntity);
                oResult = httpClient.execute(httppost);

                // A missing status line or any status other than 200 counts as failure.
                if (oResult.getStatusLine() == null || oResult.getStatusLine().getStatusCode() != 200)
                    result = false;
                else {
                    result = true;
                }

                String data = null;
                // On failure only the first line of the body is kept in data, for the warning logs
                // below; on success data stays null.
                if (!result) {
                    // read the response.  Just take the first line as response
                    BufferedReader in = new BufferedReader(new InputStreamReader(oResult.getEntity().getContent(), "UTF-8"));
                    data = in.readLine();
                    in.close();
                } else {

                    // A 200 body is parsed as GetJourneysResponse for every file type; only its
                    // result code is used, and anything but 1 turns result back to false.
                    String jsonString = StringUtils.readStringFromStream(ServiceSendHttpFile.this, oResult.getEntity().getContent(), StringUtils.defaultEncoding);

                    JsonConverter jsonConverter = new JsonConverter();
                    GetJourneysResponse journeysResponse = jsonConverter.fromJson(jsonString, GetJourneysResponse.class);
                    result = journeysResponse.getResultcode() == 1;
                    // Verify that we're not deactivated

                    if (UserDeactivationHandler.deactivateUser(ServiceSendHttpFile.this, journeysResponse.getResultcode(), UserProviderUtils.getCurrentUserId(ServiceSendHttpFile.this))) {
                        Logger.logWarn(ServiceSendHttpFile.this, TAG, "User deactivation triggered. Abort.");
                        return false;
                    }

                }

                try {
                    // Each case either finalises its record or resets its status and send time so
                    // it is picked up again by a later send.
                    switch (fileType) {
                        case TYPE_EVENT_ALERT:

                            if (result) {
                                // A sent event alert is removed; a failed one goes back to
                                // STATUS_PROCESSED with its send time reset.
                                EventAlertHelper.deleteEventAlert(ServiceSendHttpFile.this, journeyId);
                                Logger.logDebug(ServiceSendHttpFile.this, TAG, "Event Alert ID " + journeyId + " sent and deleted");
                            } else {
                                EventAlertHelper.setEventAlertStatus(ServiceSendHttpFile.this, journeyId, EventAlertHelper.STATUS_PROCESSED);
                                EventAlertHelper.resetEventAlertSendTime(ServiceSendHttpFile.this, journeyId);
                                Logger.logWarn(this, TAG, String.format("Event Alert ID %s failed to send, changed back to status " + "EVENTALERT_PROCESSED. Response Code: %s, Message: %s, URL: %s", String.valueOf(journeyId), oResult.getStatusLine().getStatusCode(), data, url));
                            }
                            break;
                        case TYPE_DOCUMENT:
                            if (result) {
                                DocumentStorage.setDocumentStatus(ServiceSendHttpFile.this, (int) journeyId, DocumentStorage.STATUS_SENT);
                               // The document file is deleted here whatever deleteAfterSend says;
                               // if that flag is also set, the later delete finds no file and logs
                               // its warning.
                               f.delete();
                                Logger.logDebug(ServiceSendHttpFile.this, TAG, "Document ID " + journeyId + " marked as sent");
                            } else {
                                DocumentStorage.setDocumentStatus(ServiceSendHttpFile.this, (int) journeyId, DocumentStorage.STATUS_STORED);
                                // A zero send time goes with the STATUS_STORED reset.
                                DocumentStorage.setDocumentTime(ServiceSendHttpFile.this, (int) journeyId, (long) 0);
                                Logger.logWarn(this, TAG, String.format("Document ID %s failed to send, changed back to status " + "DOC_STATUS_READY_TO_UPLOAD. Response Code: %s, Message: %s, URL: %s", String.valueOf(journeyId), oResult.getStatusLine().getStatusCode(), data, url));
                            }
                            break;
                        case TYPE_INCIDENT:
                            if (result) {
                                // Success sets status 5 and calls finishIncidentSend; failure sets
                                // status 3 and a send time of 0.
                                IncidentManager.setIncidentStatus(ServiceSendHttpFile.this, journeyId, 5);
                                IncidentManager.finishIncidentSend(ServiceSendHttpFile.this,journeyId);
                                Logger.logDebug(ServiceSendHttpFile.this, TAG, "Incident ID " + journeyId + " marked as sent");
                            } else {
                                IncidentManager.setIncidentStatus(ServiceSendHttpFile.this, journeyId, 3);
                               IncidentManager.setIncidentSendTime(ServiceSendHttpFile.this, journeyId, 0L);
                                Logger.logWarn(this, TAG, String.format("Incident ID %s failed to send, changed back to status " + "INCIDENT_PROCESSED. Response Code: %s, Message: %s, URL: %s", String.valueOf(journeyId), oResult.getStatusLine().getStatusCode(), data, url));
                            }
                            break;
                        case TYPE_JOURNEY:
                            if (result) {


                                //for vanguard lite the journey record is deleted, so no history is stored on the app
                                if (this.getResources().getInteger(IntegerRes.is_vanguard_lite) == 1) {
                                    //delete the journey
                                    JourneyStore.deleteJourney(ServiceSendHttpFile.this, journeyId);
                                    Logger.logDebug(ServiceSendHttpFile.this, TAG, "Journey ID " + journeyId + " sent, journey deleted");
                                } else {
                                    // Full builds keep the journey with status 5 and flag it
                                    // modified; failure below sets status 3 and also flags it
                                    // modified.
                                    JourneyStore.setJourneyStatus(ServiceSendHttpFile.this, 5, journeyId);
                                    JourneyStore.markJourneyModified(ServiceSendHttpFile.this, journeyId);
                                    Logger.logDebug(ServiceSendHttpFile.this, TAG, "Journey ID " + journeyId + " marked as sent");
                                }



                            } else {
                                JourneyStore.setJourneyStatus(ServiceSendHttpFile.this, 3, journeyId);
                                JourneyStore.markJourneyModified(ServiceSendHttpFile.this, journeyId);
                                Logger.logWarn(this, TAG, String.format("Journey ID %s failed to send, changed back to status " + "JOURNEY_STATUS_COMPLETE. Response Code: %s, Message: %s, URL: %s", String.valueOf(journeyId), oResult.getStatusLine().getStatusCode(), data, url));
                            }
                            break;
                        // TYPE_NONE, STATUS_SENT and any unknown code leave every store untouched.
                        default:
                        	break;
                    }

                    if (result) {
                        resultBundle.putInt(ServiceSendHttpFile.BUNDLE_RESULT_CODE, 0);
                        resultBundle.putString(ServiceSendHttpFile.BUNDLE_RESULT_MESSAGE, "success");
                        // delete the file after sending
                        if (deleteAfterSend) {
                            File deleteFile = new File(filePath);
                            // delete returns false when the file cannot be removed, including when
                            // it no longer exists.
                            if (!deleteFile.delete()) {
                                Logger.logWarn(this, TAG, "ServiceSendHttpFile Success - file failed to delete!");
                            }
                            else {
                                Logger.logInfo(this, TAG, "ServiceSendHttpFile Success - file deleted!");
                            }
                        }
                        else {
                            Logger.logInfo(this, TAG, "ServiceSendHttpFile Success");
                        }
                    }
                    else {
                        resultBundle.putInt(ServiceSendHttpFile.BUNDLE_RESULT_CODE, -1);
                        resultBundle.putString(ServiceSendHttpFile.BUNDLE_RESULT_MESSAGE, "fail");
                        Logger.logInfo(this, TAG, "ServiceSendHttpFile failure");
                    }

                    if (resultReceiver != null) {
                        resultReceiver.send(ServiceSendHttpFile.RECEIVER_RESULT_CODE, resultBundle);
                    }

                } catch (Exception e) {
                    // Catches errors from the record updates and result delivery after the request
                    // completed; result keeps the value set above, so the return may be true while
                    // the bundle says -1.
                    Logger.logErrorWithTrace(this, TAG, "HTTP Upload Error", e);
                    resultBundle.putInt(ServiceSendHttpFile.BUNDLE_RESULT_CODE, -1);
                    resultBundle.putString(ServiceSendHttpFile.BUNDLE_RESULT_MESSAGE, e.getMessage());
                    if (resultReceiver != null) {
                        resultReceiver.send(ServiceSendHttpFile.RECEIVER_RESULT_CODE, resultBundle);
                    }

                }


            }
        } catch (Exception e) {
            // Catches errors from credentials, the network check, MD5, the request and response
            // parsing; the method returns whatever result held when the exception was thrown.
            Logger.logErrorWithTrace(this, TAG, "HTTP Upload Error", e);
            resultBundle.putInt(ServiceSendHttpFile.BUNDLE_RESULT_CODE, -1);
            resultBundle.putString(ServiceSendHttpFile.BUNDLE_RESULT_MESSAGE, e.getMessage());
            if (resultReceiver != null) {
                resultReceiver.send(ServiceSendHttpFile.RECEIVER_RESULT_CODE, resultBundle);
            }

        } finally {
            // Runs on every exit path, including the early return; closeQuietly ignores a null
            // stream and shutdown releases the client's connections.
            IOUtils.closeQuietly(fis);
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }

        // Reflects the upload outcome as last set above, and is false when no request was made.
        return result;
    }


}
