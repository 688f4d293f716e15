/*
 * Background service that downloads journeys the device does not yet hold and inserts them into
 * the local store. handleWork posts a sync request that excludes every locally known journey ID,
 * asks for pulses and limits history to a window set in resources. On result code 1 it stores each
 * status 1 journey through storeJourney, starts a badge refresh and broadcasts
 * JOURNEYS_SYNCD_BROADCAST. storeJourney inserts a new journey row, then that journey's subscore
 * and event rows.
 */
package com.talvaria.android.vanguard.journeys;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Pair;

import badges.BadgeSyncTask;

import com.talvaria.android.vanguard.R;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.sqlite.ContentProviderVanguard;
import com.talvaria.android.vanguard.sqlite.ProviderJourneys;
import com.talvaria.android.vanguard.sqlite.ProviderSubScores;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.vanguard.webservicepojo.Event;
import com.talvaria.android.vanguard.webservicepojo.GetJourneysRequest;
import com.talvaria.android.vanguard.webservicepojo.GetJourneysResponse;
import com.talvaria.android.vanguard.webservicepojo.Journey;
import com.talvaria.android.vanguard.webservicepojo.SubScoreKeyValuePair;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.StringUtils;
import com.talvaria.android.wunelliutilities.TalvariaResultReceiver;
import com.talvaria.android.wunelliutilities.base.AsyncServiceBase;

import json.JsonConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ServiceSyncJourneys extends AsyncServiceBase {

    public static final int SYNC_ID                    = 250941543;
    public static final String JOURNEYS_SYNCD_BROADCAST = "journeys_syncd_broadcast";
    public static final String JOURNEYS_SYNCD_KEY       = "journeys_syncd_key";
    /**
     * Same timestamp pattern as the retrieve service; the string's trailing offset is also sliced
     * into a "GMT" zone name.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.getDefault());

    public ServiceSyncJourneys() {
        super("ServiceSyncJourneys");
    }

    @Override
    protected boolean handleWork(ResultReceiver finalResultReceiver, Intent intent) {

        // Becomes true only when the server answers with result code 1; every network or HTTP
        // failure returns false.
        boolean returnVal = false;

        Pair<String,String> credentials = SettingsUtils.getCredentials(this);
        String talvariaUserName = credentials.first;
        String talvariaSecretKey = credentials.second;

        final HTTPAuthenticator httpAuthenticator = new HTTPAuthenticator(talvariaUserName, talvariaSecretKey);

        final GetJourneysRequest pjReq = new GetJourneysRequest();
        pjReq.setUsertoken(UserProviderUtils.getUserToken(this));
        pjReq.setMaxAgeDays(getResources().getInteger(R.integer.journey_history_to_fetch_in_days));
        // Excluding every stored ID makes the server return only missing journeys, which is why
        // storeJourney can insert rather than update.
        pjReq.setExcludePhoneJourneyIds(JourneyStore.getJourneyIds(this));
        pjReq.setJourneysRequestType(GetJourneysRequest.JOURNEYS_REQUEST_TYPE_SYNC);
        pjReq.setReturnPulses(true); //Include pulses
        pjReq.setSubScoreTypes(JourneyStore.getSubScoreTypes(this));

        final JsonConverter c = new JsonConverter();
        final String json = c.toJson(pjReq);

        if (!StringUtils.isEmpty(json) && HttpRequestHelper.isConnectionAvailable(this, SettingsUtils.getNetworkSetting(this))) {

            final String wsSuffix = "/journey/get";
            final HttpResult res = HttpRequestHelper.post(this, SettingsUtils.getServerUrl(this) + wsSuffix, false, false, httpAuthenticator, json);
            // The broadcast intent is built up front but sent only after a 200 response, so a
            // network or HTTP failure produces no broadcast at all.
            Intent intnt = new Intent(JOURNEYS_SYNCD_BROADCAST);

            if (res != null && res.getError() == null && res.getStatusCode() == 200) {

                final String responseString = StringUtils.readString(this, res.getContent(), StringUtils.DEFAULT_ENCODING);
                final GetJourneysResponse phoneJourneyResponse = c.fromJson(responseString, GetJourneysResponse.class);

                if (phoneJourneyResponse.getResultcode() == 1) { //SUCCESS

                    //store the accepted journeys in the local database.
                    Bundle b1 = new Bundle();
                    if (phoneJourneyResponse.getJourneys() != null) {
                        // Only status 1 journeys are stored. JOURNEYS_SYNCD_KEY still counts every
                        // returned journey, so 3 returned with one at status 1 sets it true and
                        // stores one.
                        for (Journey j : phoneJourneyResponse.getJourneys()) if (j.getStatus() == 1L) storeJourney(j);
                        //flag whether any journeys were received
                        final int journeyCount = phoneJourneyResponse.getJourneys().size();
                        b1.putBoolean(JOURNEYS_SYNCD_KEY, journeyCount > 0);

                        //Refresh badges
                        BadgeSyncTask badgeSyncTask = new BadgeSyncTask(null);
                        // Badges are refreshed only when the response carried a journey list, even
                        // an empty one.
                        badgeSyncTask.execute(this);
                    }

                    b1.putInt(TalvariaResultReceiver.RESULT_CODE_KEY, 1);
                    intnt.putExtras(b1);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intnt);
                    returnVal = true;
                } else {
                    //Server reported a failure
                    Bundle bundle = new Bundle();
                    // A non-1 result code is broadcast as -1 and leaves returnVal false.
                    bundle.putInt(TalvariaResultReceiver.RESULT_CODE_KEY, -1);
                    intnt.putExtras(bundle);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intnt);
                }
            }
        }

        return returnVal;
    }

    /**
     * Inserts a brand-new accepted journey with status "j" 6, DRIVER_VERIFIED reason, "k" 1 and
     * zeroed "n", "o" and "q". Returns false on a bad start or end date; handleWork ignores the
     * result.
     */
    private boolean storeJourney (Journey j) {
        long fileStartTime;
        String sTZOffset;
        long fileEndTime;
        String eTZOffset;

        try {
            Date startDate = DATE_FORMAT.parse(j.getLocalStartDate());
            fileStartTime = startDate.getTime();
            // For example, a date ending in "-05:00" yields the zone name "GMT-05:00".
            sTZOffset = "GMT" + j.getLocalStartDate().substring(j.getLocalStartDate().length() - 6);
        }catch (ParseException pe){
            Logger.logError(this, "ServiceSyncJourneys", "Date String Parsing Exception on Start Time: " + j.getLocalStartDate());
            pe.printStackTrace();
            return false;
        }

        try {
            Date endDate = DATE_FORMAT.parse(j.getLocalEndDate());
            fileEndTime = endDate.getTime();
            eTZOffset = "GMT" + j.getLocalEndDate().substring(j.getLocalEndDate().length() - 6);
        }catch (ParseException pe){
            Logger.logError(this, "ServiceSyncJourneys", "Date String Parsing Exception on End Time: " + j.getLocalEndDate());
            pe.printStackTrace();
            return false;
        }

        ContentValues values = new ContentValues();

        values.put("a", j.getPhoneJourneyID());
        values.put("b", fileStartTime);
        values.put("c", sTZOffset);
        values.put("e", fileEndTime);
        values.put("f", eTZOffset);
        values.put("d", j.getStartPoint());
        values.put("g", j.getEndPoint());
        values.put("h", j.getTotalDuration());
        values.put("i", j.getTotalDistance());
        values.put("j", 6);
        values.put("t", j.getPolyline());
        values.put("k", 1);
        values.put("z", JourneyInvalidReason.DRIVER_VERIFIED.getValue());
        values.put("n", 0);
        values.put("o", 0);
        values.put("q", 0);

        // The journey row is inserted before its subscores and events, which all refer to it by
        // the same journey ID.
        getContentResolver().insert(ProviderJourneys.CONTENT_URI, values);

        //Parse Subscores
        if (j.getSubscores() != null && j.getSubscores().size() > 0) {
            for (SubScoreKeyValuePair kvPair : j.getSubscores()) {
                ContentValues vls = new ContentValues();
                vls.put("a", kvPair.getKey());
                vls.put("b", kvPair.getValue());
                vls.put("c", j.getPhoneJourneyID());
                getContentResolver().insert(ProviderSubScores.CONTENT_URI, vls);
            }
        }

        //Parse Events
        if (j.getEvents() != null) {
            for (Event ee : j.getEvents()) {
                // Reusing the journey's values requires this clear, or journey columns would be
                // written into event rows.
                values.clear();
                long fileTime;
                String sTZ;

                try {
                    Date dd = DATE_FORMAT.parse(ee.getLocalDTM());
                    fileTime = dd.getTime();
                    sTZ = "GMT" + ee.getLocalDTM().substring(ee.getLocalDTM().length() - 6);
                }catch (ParseException pe){
                    Logger.logError(this, "ServiceSyncJourneys", "Unable to Parse Date String from JSON Point String");
                    pe.printStackTrace();
                    // An unparseable event timestamp drops only that event, and the loop moves on
                    // to the next.
                    continue;
                }

                values.put("a", j.getPhoneJourneyID());
                values.put("e", fileTime);
                values.put("f", sTZ);
                values.put("c", ee.getLatitude());
                values.put("d", ee.getLongitude());
                values.put("b", ee.getEventType());
                values.put("g", ee.getLimit());
                values.put("h", ee.getActual());
                getContentResolver().insert(ContentProviderVanguard.EVENTS_URI, values);
            }
        }
        return true;
    }

}//ServiceSyncJourneys
