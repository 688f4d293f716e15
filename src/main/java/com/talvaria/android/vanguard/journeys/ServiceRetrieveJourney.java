/*
 * Background service that fetches the server's verdict on one journey and applies it to the local
 * journey store. start puts the journey ID, a push flag and a pulse flag into an intent.
 * handleWork reads the journey's row for its last attempt time, attempt count and owner, and
 * aborts if the owner is not the active user or if a non-push call comes too soon under a linear
 * backoff; otherwise it posts a retrieve request to /journey/get. Depending on the returned status
 * it stores the journey through storeJourney, deletes it through deleteJourney, or records another
 * attempt. storeJourney can in turn raise a notification through showJourneyReadyNotification.
 */
package com.talvaria.android.vanguard.journeys;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Pair;

import badges.BadgeSyncTask;

import com.talvaria.android.vanguard.R;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.sqlite.ContentProviderVanguard;
import com.talvaria.android.vanguard.sqlite.ProviderJourneys;
import com.talvaria.android.vanguard.sqlite.ProviderPulses;
import com.talvaria.android.vanguard.sqlite.ProviderSubScores;
import com.talvaria.android.vanguard.users.ServiceSyncUser;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ServiceRetrieveJourney extends AsyncServiceBase {

    public static final String JOURNEYS_RECEIVED_KEY         = "journeys_received_key";
    public static final String JOURNEYS_RECEIVED_BROADCAST   = "journeys_received_broadcast";
    public static final String JOURNEY_RETRIEVED_BROADCAST   = "journey_retrieved_broadcast";
    /**
     * Completion code (20480) sent to the receiver both when retrieval is aborted early and when a
     * status 1 or -40 journey is handled.
     */
    public static final int RESULT_CODE_RETRIEVED = 1024 * 20;
    public static final String JOURNEY_ID_EXTRA              = "journey_id";
    public static final String JOURNEY_READY_NOTIFICATION_JID_EXTRA = "journey_ready_notification_jid";
    public static final String RESULT_KEY                    = "res";
    public static final String FROM_PUSH_EXTRA               = "from_push";
    public static final String GET_PULSES_EXTRA              = "get_pulses";
    public static final String REFRESH_BADGES_COUNT_TAG      = "tag_refresh_badges_count";
    /**
     * Alias for the base class's sender tag key, so callers can read the tag under either name.
     */
    public static final String TASK_NAME_EXTRA               = SENDER_TAG_KEY;

    private static final String TAG = ServiceRetrieveJourney.class.getSimpleName();
    /**
     * Shared parser for every start, end and event timestamp in storeJourney; the trailing zone
     * letter lets the string's own offset set the instant.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.getDefault());
    /**
     *  Multiplier applied to the number of previous retrievals when working out the wait
     *  before the next automatic retrieval.
     */
    private static final long RETRIEVAL_BACKOFF_FACTOR = 2;

    //Minimum time to wait before the first retrieval attempt
    private static final long FIRST_BACKOFF_PERIOD_MSECS = 1000 * 60 * 2;

    //Upper bound on the wait between retrievals
    private static final long MAX_BACKOFF_PERIOD_MSECS = 1000 * 60 * 60;

    //Base wait per previous retrieval attempt
    private static final long BACKOFF_BASE_MSECS = 1000 * 60;


    /**
     * Does nothing when ctx is null or journeyId is not positive, so handleWork never sees such an
     * ID from this entry point.
     */
    public static void start(Context ctx, TalvariaResultReceiver wRR, long journeyId, boolean fromPush, boolean getPulses){
        Logger.logDebug(ctx, TAG, "Retrieve Journey ID " + journeyId);
        if (ctx == null || journeyId <= 0) { return; }

        Intent serviceIntent = new Intent(ctx, ServiceRetrieveJourney.class);
        serviceIntent.putExtra(RESULT_RECEIVER_EXTRA, wRR);
        serviceIntent.putExtra(JOURNEY_ID_EXTRA, journeyId);
        serviceIntent.putExtra(FROM_PUSH_EXTRA, fromPush);
        serviceIntent.putExtra(GET_PULSES_EXTRA, getPulses);

        ctx.startService(serviceIntent);
    }

    public ServiceRetrieveJourney(){
        super(TAG);
    }

    @Override
    protected boolean handleWork(ResultReceiver finalResultReceiver, Intent intent) {
        // Missing extras fall back to 0 and false, so an intent built without start gets no push
        // bypass and asks for no pulses.
        long journeyId  = intent.getExtras().getLong(JOURNEY_ID_EXTRA);
        boolean fromPush    = intent.getExtras().getBoolean(FROM_PUSH_EXTRA);
        boolean getPulses   = intent.getExtras().getBoolean(GET_PULSES_EXTRA);

        /**
         * First check how many times this journey has been retrieved previously
         */
        final String[] PROJECTION = {"l", "m", "s"};
        // Reads the "l", "m" and "s" columns of this one journey's row; handleWork treats them as
        // last attempt time, attempt count and owning user ID.
        Cursor c = getContentResolver().query(Uri.parse(ProviderJourneys.JOURNEYS_URI + "/" + journeyId), PROJECTION, null, null, null);

        long currentTimeMillis = System.currentTimeMillis();

        // These defaults survive when no row matches: -1 makes millisecondsSinceLastAttempt equal
        // now + 1, the count stays 0 and the owner stays -1.
        long lastRetrievalTime = -1;
        int retrievalCount = 0;
        int userId = -1;

        long millisecondsSinceLastAttempt;

        try {
            if (c.moveToFirst()) {
                lastRetrievalTime = c.getLong(c.getColumnIndex("l"));
                retrievalCount = c.getInt(c.getColumnIndex("m"));
                userId = c.getInt(c.getColumnIndex("s"));
            }
        } finally {
            // Closed in finally so the cursor is released even if a column lookup throws.
            c.close();
        }

        millisecondsSinceLastAttempt = currentTimeMillis - lastRetrievalTime;


        //Ensure current  user is in fact the one who recorded this journey
        //If not, then cancel this retrieval now
        final int activeUserId = UserProviderUtils.getActiveUserId(this);
        // Owner mismatch still sends RESULT_CODE_RETRIEVED and returns true, so the receiver gets
        // the same completion code as a handled journey but nothing is fetched.
        if (userId != activeUserId) {
            Bundle bundle = new Bundle();
            bundle.putString(SENDER_TAG_KEY, TAG);
            bundle.putLong(JOURNEY_ID_EXTRA, journeyId);
            sendResult(finalResultReceiver, RESULT_CODE_RETRIEVED, bundle);

            String reason;
            if (activeUserId == -1) {
                reason = "No user logged in";
            } else {
                reason = "Journey not recorded by active user ID";
            }
            Logger.logDebug(this, TAG, "Aborting retrieval for JourneyID " + journeyId + " - " + reason);
            return true;
        }

        // timeRequired becomes true only once enough time has passed. With no earlier attempts the
        // gap must exceed 2 minutes (120000 ms); later attempts use the linear wait computed
        // below.
        boolean timeRequired = false;
            if ( retrievalCount == 0 ) {
                //Check if too soon since last attempt
                //Aim for a 2 minute wait before attempt
                if (millisecondsSinceLastAttempt > FIRST_BACKOFF_PERIOD_MSECS) {
                    timeRequired = true;
                }
            } else if (retrievalCount > 0) {
                // Wait grows by 2 minutes per earlier attempt: count 3 gives 60000 * 3 * 2 =
                // 360000 ms (6 minutes); from count 30 the product reaches 3600000 and the cap
                // below holds it at 1 hour.
                long timeRequiredSinceLastAttempt = BACKOFF_BASE_MSECS * retrievalCount * RETRIEVAL_BACKOFF_FACTOR;

                //Cap the next attempt time at 1 hour
                if (timeRequiredSinceLastAttempt >= MAX_BACKOFF_PERIOD_MSECS) {
                    timeRequiredSinceLastAttempt = MAX_BACKOFF_PERIOD_MSECS;
                }
                if (millisecondsSinceLastAttempt > timeRequiredSinceLastAttempt) {
                    timeRequired = true;
                }
            }

            // A push-triggered call skips the backoff entirely; only non-push calls can be
            // deferred.
            if (fromPush || timeRequired) {

                Pair<String,String> credentials = SettingsUtils.getCredentials(this);
                String talvariaUserName = credentials.first;
                String talvariaSecretKey = credentials.second;

                HTTPAuthenticator httpAuthenticator = new HTTPAuthenticator(talvariaUserName, talvariaSecretKey);

                // Asks for exactly this one journey with the RETRIEVE type; getPulses decides
                // whether the server includes pulses, and the locally known subscore types are
                // sent along.
                GetJourneysRequest pjReq = new GetJourneysRequest();
                pjReq.setUsertoken(UserProviderUtils.getUserToken(this));
                List<Long> journeyIds = new ArrayList<Long>();
                journeyIds.add(Long.valueOf(journeyId));
                pjReq.setJourneysRequestType(GetJourneysRequest.JOURNEYS_REQUEST_TYPE_RETRIEVE);
                pjReq.setRequestedPhoneJourneyIds(journeyIds);
                pjReq.setReturnPulses(getPulses);
                pjReq.setSubScoreTypes(JourneyStore.getSubScoreTypes(this));
                JsonConverter converter = new JsonConverter();
                String json = converter.toJson(pjReq);

                // An empty JSON body or no connection under the user's network setting drops
                // through to return false without touching the attempt columns.
                if (!StringUtils.isEmpty(json) && HttpRequestHelper.isConnectionAvailable(this, SettingsUtils.getNetworkSetting(this))) {

                    String wsSuffix = "/journey/get";
                    HttpResult res = HttpRequestHelper.post(this, SettingsUtils.getServerUrl(this) + wsSuffix, false, false, httpAuthenticator, json);
                    // A null result, a transport error or any non-200 status also ends in return
                    // false with no local change.
                    if (res != null && res.getError() == null) {
                        if (res.getStatusCode() == 200) {
                            final String responseString = StringUtils.readString(this, res.getContent(), StringUtils.DEFAULT_ENCODING);
                            final GetJourneysResponse phoneJourneyResponse = converter.fromJson(responseString, GetJourneysResponse.class);

                            boolean updateSuccess = false;
                            ContentValues values = new ContentValues();

                            // Acts only on result code 1 with exactly one journey; any other shape
                            // leaves updateSuccess false, records no attempt and returns false.
                            if (phoneJourneyResponse.getResultcode() == 1 && phoneJourneyResponse.getJourneys() != null && phoneJourneyResponse.getJourneys().size() == 1) {
                                Journey j = phoneJourneyResponse.getJourneys().get(0);

                                final long status = j.getStatus();
                                switch ((int)status) {
                                    // Statuses -40 and 1 share this branch: a user refresh is
                                    // started, the receiver is told the journey is done, and only
                                    // then is local data written.
                                    case -40:
                                    case 1:

                                        //Refresh the user from the server
                                        Intent authUser = new Intent(this, ServiceSyncUser.class);
                                        startService(authUser);

                                        Logger.logInfo(this, TAG, String.format("Journey ID %1$s response code %2$s", j.getPhoneJourneyID(), status));
                                        updateSuccess = true;

                                        Bundle bundle = new Bundle();
                                        bundle.putString(SENDER_TAG_KEY, TAG);
                                        bundle.putLong(JOURNEY_ID_EXTRA, journeyId);
                                        sendResult(finalResultReceiver, RESULT_CODE_RETRIEVED, bundle);

                                       // The is_vanguard_lite integer resource picks deletion
                                       // instead of storage; storeJourney's own result is not
                                       // checked, since updateSuccess is already true.
                                       if (getResources().getInteger(R.integer.is_vanguard_lite) == 1) {
                                           //Vanguard lite keeps no journey details
                                           deleteJourney(journeyId);
                                       } else {
                                           storeJourney(j, fromPush);
                                       }

                                        //Tell listeners the journey was retrieved
                                        Bundle b3 = new Bundle();
                                        // Announces the retrieval inside the app process with
                                        // result code 1, whether the journey was stored or
                                        // deleted.
                                        Intent j2 = new Intent(JOURNEY_RETRIEVED_BROADCAST);
                                        b3.putInt(TalvariaResultReceiver.RESULT_CODE_KEY, 1);
                                        j2.putExtras(b3);
                                        LocalBroadcastManager.getInstance(this).sendBroadcast(j2);
                                        break;

                                    // The server marks the journey for removal: its local rows go,
                                    // and the journeys-changed setting is raised so other code can
                                    // notice the list changed.
                                    case -999:
                                        Logger.logInfo(this, TAG, String.format("Journey ID %1$s response code JOURNEY_TO_BE_REMOVED - journey will be deleted", j.getPhoneJourneyID()));
                                        deleteJourney(journeyId);
                                        SettingsUtils.setJourneysChanged(this, true);
                                        updateSuccess = true;
                                        break;

                                    // Any other status counts as "not ready yet": bumping "m"
                                    // lengthens the next wait (for example 2 to 3 moves the wait
                                    // from 4 to 6 minutes), and "l" restarts the clock.
                                    // updateSuccess stays false.
                                    default:
                                        //Record this attempt so the next retrieval backs off
                                        values.put("l", System.currentTimeMillis());
                                        values.put("m", retrievalCount + 1);
                                        getContentResolver().update(Uri.parse(ProviderJourneys.JOURNEYS_URI + "/" + journeyId), values, null, null);
                                        break;
                                }

                                // Badges are refreshed only after a handled status and only
                                // outside the lite build, which keeps no journey details.
                                if (updateSuccess && getResources().getInteger(R.integer.is_vanguard_lite) == 0) {
                                    BadgeSyncTask badgeSyncTask = new BadgeSyncTask(null);
                                    badgeSyncTask.execute(this);
                                }
                            }
                            return updateSuccess;
                        }
                    }
                }
                return false;
            } else {
                Bundle bundle = new Bundle();
                bundle.putString(SENDER_TAG_KEY, TAG);
                bundle.putLong(JOURNEY_ID_EXTRA, journeyId);
                sendResult(finalResultReceiver, RESULT_CODE_RETRIEVED, bundle);
                Logger.logDebug(this, TAG, "Aborting retrieval for JourneyID " + journeyId + " as last retrieval was too recent and this is not from a push");
                return true;
            }

    }//handleWork

    /**
     * Writes a retrieved journey into its existing row and replaces its events. Returns false only
     * when the start or end date fails to parse; a journey that is rejected and deleted still
     * returns true.
     */
    private boolean storeJourney (Journey j, boolean fromPush) {
        boolean accepted = false;
        long fileStartTime;
        String sTZOffset;
        long fileEndTime;
        String eTZOffset;

        try {
            Date startDate = DATE_FORMAT.parse(j.getLocalStartDate());
            fileStartTime = startDate.getTime();
            // The last six characters of the date string become the zone name: a value ending in
            // "+01:00" gives "GMT+01:00".
            sTZOffset = "GMT" + j.getLocalStartDate().substring(j.getLocalStartDate().length() - 6);
        }catch (ParseException pe){
            Logger.logError(this, TAG, String.format("Date String Parsing Exception on Start Time: %s, expecting format: %s", j.getLocalStartDate(), DATE_FORMAT.toPattern()));
            return false;
        }

        try {
            Date endDate = DATE_FORMAT.parse(j.getLocalEndDate());
            fileEndTime = endDate.getTime();
            eTZOffset = "GMT" + j.getLocalEndDate().substring(j.getLocalEndDate().length() - 6);
        }catch (ParseException pe){
            Logger.logError(this, TAG, String.format("Date String Parsing Exception on End Time: %s, expecting format: %s", j.getLocalEndDate(), DATE_FORMAT.toPattern()));
            return false;
        }

        //Update the user's ADNA threshold flag
        if (j.getADNAPostThreshold() != null) {
            // The owner is looked up from the stored journey rather than taken from the active
            // user, so the flag lands on the journey's recorder.
            int modelUserId = JourneyStore.getJourneyUserId(this, j.getPhoneJourneyID());
            boolean adnaPostThreshold = j.getADNAPostThreshold();
            UserProviderUtils.setAdnaPostThreshold(this, adnaPostThreshold, modelUserId);
        }

        ContentValues values = new ContentValues();

        //The stored status depends on the server's verdict
        if (j.getStatus() == 1L){
            // Status 1 stores "j" as 6, marks the journey accepted for the notification check and
            // sets reason "z" to DRIVER_VERIFIED.
            values.put("j", 6);
            accepted = true;
            values.put("z", JourneyInvalidReason.DRIVER_VERIFIED.getValue());
        } else {

            //Keep journeys rejected by core services only if the setting allows it
            if (SettingsUtils.keepRejectedJourneys(this) && j.getInvalidReasonEnum() == 6) {
                // Rejected journeys with invalid reason 6 survive only when keepRejectedJourneys
                // is on, stored as "j" 7 with the server's reason code and text.
                values.put("j", 7);
                values.put("w", j.getInvalidReasonEnum());
                values.put("x", j.getInvalidReason());
                values.put("z", JourneyInvalidReason.UNKNOWN.getValue());

            } else {
                //Otherwise drop the journey locally
                JourneyStore.deleteJourney(this, j.getPhoneJourneyID());
                // A journey deleted for the PASSENGER reason also starts a full sync of the
                // journey list.
                if (j.getInvalidReasonEnum() == JourneyInvalidReason.PASSENGER.getValue()) {
                    Intent syncJourneys = new Intent(this, ServiceSyncJourneys.class);
                    startService(syncJourneys);
                }
                // Early return skips every later write, so nothing is re-inserted for the deleted
                // journey.
                return true;
            }
        }

        values.put("a", j.getPhoneJourneyID());

        values.put("b", fileStartTime);
        values.put("c", sTZOffset);
        values.put("e", fileEndTime);
        values.put("f", eTZOffset);
        values.put("d", j.getStartPoint());
        values.put("g", j.getEndPoint());
        values.put("h", j.getTotalDuration());
        values.put("i", j.getTotalDistance());
        // "k" is written as 0 here, while the sync service writes 1 for journeys it inserts.
        values.put("k", 0);

        // A server polyline is stored, and the local pulses are then deleted. Without one, a
        // polyline is built from the stored pulses, so they must still be present at that point.
        if (!StringUtils.isEmpty(j.getPolyline())) {
            Logger.logVerbose(this, TAG, "Polyline fetched from server");
            values.put("t", j.getPolyline());
            JourneyStore.deletePulses(this, j.getPhoneJourneyID());
        } else {
            Logger.logVerbose(this, TAG, "No Polyline received from server, generating own from pulses");
            JourneyStore.storePolyline(this, j.getPhoneJourneyID());
        }

        //Parse Subscores keyvalue pairs
        if (j.getSubscores() != null && j.getSubscores().size() > 0) {
            // One subscore row is inserted per key/value pair, linked to the journey ID in column
            // "c".
            for (SubScoreKeyValuePair kvPair : j.getSubscores()) {
                ContentValues vls = new ContentValues();
                vls.put("a", kvPair.getKey());
                vls.put("b", kvPair.getValue());
                vls.put("c", j.getPhoneJourneyID());
                getContentResolver().insert(ProviderSubScores.CONTENT_URI, vls);
            }
        }

        //Update the stored journey
        getContentResolver().update(Uri.parse(ProviderJourneys.JOURNEYS_URI + "/" + j.getPhoneJourneyID()), values, null, null);

        //Remove any preexisting events
        String selection = "a = " + j.getPhoneJourneyID();
        // Clears all events for this journey first, so after the loop only the server's event list
        // remains.
        getContentResolver().delete(ContentProviderVanguard.EVENTS_URI, selection, null);

        //Parse Events
        if(j.getEvents() != null) {
            for (Event ee : j.getEvents()) {
                // The journey's ContentValues are reused, and clearing them keeps journey columns
                // out of each event row.
                values.clear();
                long fileTime;
                String sTZ;

                try {
                    Date dd = DATE_FORMAT.parse(ee.getLocalDTM());
                    fileTime = dd.getTime();
                    sTZ = "GMT" + ee.getLocalDTM().substring(ee.getLocalDTM().length() - 6);
                } catch (ParseException pe) {
                    Logger.logError(this, TAG, String.format("Unable to Parse Date String from JSON Event: %s, expecting format: %s", ee.getLocalDTM(), DATE_FORMAT.toPattern()));
                    // A bad event timestamp skips only that event; the others are still inserted.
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

        // Notify user of Journey Ready for Scoring
        if (fromPush && accepted && UserProviderUtils.notificationsAllowed(this)) {
           // Notifies only for push-triggered, accepted (status 1) journeys when the user allows
           // notifications; deferred or sync-driven stores stay silent.
           showJourneyReadyNotification(j.getPhoneJourneyID(), fileStartTime, sTZOffset, j.getEndPoint());
        }

        return true;
    }

    /**
     * Builds and posts the journey-ready notification, which opens an activity carrying the
     * journey ID.
     */
    private void showJourneyReadyNotification (long pjId, long journeyStartTime, String offset, String destination) {

        Logger.logVerbose(this, TAG, "Showing Journey Ready Notification");

        // The local format hides the class field. Its zone comes from the stored offset string, so
        // the time shown is the journey's local start time rather than the device's.
        final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd-MMM HH:mm", Locale.getDefault());
        DATE_FORMAT.setTimeZone(TimeZone.getTimeZone(offset));
        String date = DATE_FORMAT.format(new Date(journeyStartTime));
        String dest;
        String tickerText;

        // Treats both a null and the literal text "null" as no destination, leaving that part of
        // the ticker empty.
        if (destination == null || destination.equals("null")) {
            dest = "";
        } else {
            dest = getString(R.string.notification_journeyready_goingto, destination);
        }

        String appName = getString(R.string.app_name);

        tickerText = getString(R.string.notification_journeyready_ticker, appName, date, dest);

        //build the intent
        Intent intent = new Intent();

        // The target activity is named in string resources; turning off the journey-ready screen
        // setting sends the tap to the main activity instead.
        String className =  getString(R.string.journey_ready_class);

        //Open the main activity instead when the setting is off
        if (!SettingsUtils.isJourneyReadyScreenEnabled(this)) {
            className = getString(R.string.main_class);
        }

        intent.putExtra(JOURNEY_READY_NOTIFICATION_JID_EXTRA,pjId);
        intent.setClassName(getApplicationContext(), className);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent for the same
        // target, so only the newest journey ID is delivered.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);

            mBuilder  .setContentIntent(pendingIntent)
                      .setContentTitle(getResources().getString(R.string.notification_journeyready_title, appName))
                      .setContentText(getResources().getString(R.string.notification_journeyready_message))
                      .setTicker(tickerText)
                      .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_notify_complete))
                      .setSmallIcon(R.drawable.ic_notify_complete)
                      .setDefaults(0)
                      .setPriority(0)
                      .setCategory(Notification.CATEGORY_EVENT);

            Notification n = mBuilder.build();

            // If allowed to beep, set the defaults flag to DEFAULT_SOUND | DEFAULT_VIBRATE
            if (SettingsUtils.isNotificationSoundEnabled(this)) {
                // Sound and vibration are added after build, overriding the zero defaults set on
                // the builder.
                n.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
            }

            n.flags |= Notification.FLAG_AUTO_CANCEL;

            NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // A fixed notification ID means a newer journey-ready notice replaces an older one
            // instead of stacking.
            mNM.notify(30578, n);
    }

    /**
     * Removes the journey's events (matched on column "a"), then its pulses, then the journey row
     * itself.
     */
    private void deleteJourney(long journeyId) {

        String selection = "a = " + journeyId;
        getContentResolver().delete(ContentProviderVanguard.EVENTS_URI, selection, null);

        getContentResolver().delete(Uri.parse(ProviderPulses.JOURNEY_PULSES_URI + "/" + journeyId), null, null);
        getContentResolver().delete(Uri.parse(ProviderJourneys.JOURNEYS_URI + "/" + journeyId), null, null);
    }
}//ServiceRetrieveJourney
