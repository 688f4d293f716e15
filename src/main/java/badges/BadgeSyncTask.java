/*
 * Fetches badge definitions and progress from the web service in the background and writes them
 * into the local badges content provider. doInBackground hands its Context to syncBadges.
 * syncBadges authenticates with stored credentials and posts a JSON request, carrying the user
 * name and the last known definitions time, to the badges/get endpoint. It then updates or inserts
 * each returned definition and updates progress rows. onPostExecute afterwards runs notifyListener
 * on the main thread, and the stored definitions time only advances when every insert in the
 * response succeeded.
 */
package badges;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Pair;

import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.sqlite.ProviderBadges;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.vanguard.webservicepojo.GetBadgesRequest;
import com.talvaria.android.vanguard.webservicepojo.GetBadgesResponse;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.StringUtils;
import com.talvaria.android.wunelliutilities.UnitConverter;

import json.JsonConverter;

public class BadgeSyncTask extends AsyncTask<Context, Void, Boolean> {

    public final static int requestCode = 496129;

    private final static String logTag = BadgeSyncTask.class.getSimpleName();

    /**
     * Package-private and may be null; notifyListener skips the callback in that case.
     */
    BadgeSyncListener listener;
    /**
     * Set only by syncBadges, so notifyListener's null check tells whether a sync was started.
     */
    private Context context;

    public BadgeSyncTask(BadgeSyncListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Context... params) {
        // The first Context in params is required, because syncBadges reads params[0].
        return syncBadges(params);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // The success flag is not forwarded: notifyListener calls the listener whether the sync
        // worked or not.
        notifyListener(success);
    }

    protected Boolean syncBadges(Context... params) {
        boolean success = false;
        context = params[0];

        Logger.logVerbose(context, logTag, "AsyncTaskGetAllBadges started");

        // Get username and password used to authenticate with the server.
        Pair<String,String> credentials = SettingsUtils.getUserTokenAndGuid(context);
        // The pair's first and second values become the authenticator's two arguments in that
        // order.
        HTTPAuthenticator auth = new HTTPAuthenticator(credentials.first, credentials.second);

        // Create badge sync request object.
        GetBadgesRequest req = new GetBadgesRequest();
        // The request's user token field is filled with the current user name, not with the stored
        // credentials.
        req.setUsertoken(UserProviderUtils.getCurrentUserName(context));

        // Specify the timestamp of the last known set of badges.
        // If there are no known badges then the timestamp is set to zero.
        Cursor badges = context.getContentResolver().query(ProviderBadges.badgesUri, null, null, null, null);
        // An empty local table sends "0" so the stored definitions time is not used. Otherwise the
        // stored definitions time is sent formatted as UTC.
        if (badges.getCount() == 0) {
            req.setLatestBadgeTimestamp("0");
        } else {
            req.setLatestBadgeTimestamp(UnitConverter.formatUtc(SettingsUtils.getBadgeDefinitionsTime(context)));
        }
        badges.close();

        JsonConverter js = new JsonConverter();
        String json = js.toJson(req);

        // A null or empty JSON body skips the network call, and the method returns false.
        if (!StringUtils.isNullOrEmpty(json)) {
            // Without a network connection nothing is posted and the result is false, though the
            // listener is still notified.
            if (HttpRequestHelper.isNetworkAvailable(context, false)) {
                String url = SettingsUtils.getWebserviceUrl(context) + "/badges/get";
                HttpResult result = HttpRequestHelper.createAndPost(context, url, false, false, auth, json);
                // A null result, or one carrying an exception, ends the sync with false; only a
                // 200 status is read further.
                if (result != null && result.getException() == null) {
                    // Check HTTP response of 200 OK.
                    if (result.getStatusCode() == 200) {
                        // Deserialise to GetBadgesResponse instance.
                        String jsonResponse = StringUtils.readStringFromStream(context, result.getStream(), StringUtils.defaultEncoding);
                        GetBadgesResponse response = js.fromJson(jsonResponse, GetBadgesResponse.class);
                        // Only result code 1 counts as success; any other code leaves the local
                        // tables untouched.
                        if (response.getResultcode() == 1) {
                            if (response.getBadgeDefinitions() != null) {
                                Logger.logVerbose(context, logTag,
                                    String.format("Updating %d badge definitions...", response.getBadgeDefinitions().size()));

                                // Update local badges table with data from the server.
                                boolean updated = true;
                                // Each definition is written by first updating the row at its
                                // badge ID, and a row is inserted only when no row was updated.
                                for (GetBadgesResponse.BadgeDefinition badge : response.getBadgeDefinitions()) {
                                    ContentValues cv = new ContentValues();
                                    // Levels are stored as one comma-separated string;
                                    // BadgeQueries.getBadgeProgress reads only the part before the
                                    // first comma.
                                    cv.put("d", StringUtils.joinDoubles(badge.getBadgeLevels(), ","));
                                    cv.put("l", badge.getBadgeType());
                                    if (badge.getBadgeDependencies() != null) {
                                        cv.put("e", StringUtils.joinIntegers(badge.getBadgeDependencies(), ","));
                                    } else {
                                        cv.put("e", "");
                                    }
                                    // The imperial flag keeps three states: true becomes 1, false
                                    // becomes 0, and an absent value is stored as null.
                                    cv.put("b", (badge.getIsImperial() != null) ? (badge.getIsImperial() ? 1 : 0) : null);
                                    // Try to update any existing badge definition.
                                    Uri repl = Uri.parse(ProviderBadges.badgeIdUri + "/" + badge.getBadgeID());
                                    int actualUpdates = context.getContentResolver().update(repl, cv, null, null);
                                    // If there was no existing badge definition, then create a new one.
                                    if (actualUpdates < 1) {
                                        // The insert reuses the update values and adds the badge
                                        // ID and the current user ID, so a new row belongs to the
                                        // user logged in during the sync.
                                        cv.put("a", badge.getBadgeID());
                                        cv.put("l", badge.getBadgeType());
                                        // Get the current user ID.
                                        int uid = UserProviderUtils.getCurrentUserId(context);
                                        cv.put("k", uid);
                                        Uri badgeUri = context.getContentResolver().insert(ProviderBadges.newBadgeUri, cv);
                                        if (badgeUri == null) {
                                            Logger.logError(context, logTag,
                                                String.format("Error updating badge ID %d definition for user ID %d", badge.getBadgeID(), uid));
                                            // One failed insert blocks the timestamp update below,
                                            // so the next sync resends the older definitions time;
                                            // the remaining definitions are still processed.
                                            updated = false;
                                        } else {
                                            Logger.logVerbose(context, logTag, String.format("Updated badge ID %d definition for user ID %d",
                                                badge.getBadgeID(), uid));
                                        }
                                    } else {
                                        Logger.logVerbose(context, logTag, String.format("Updated badge ID %d definition", badge.getBadgeID()));
                                    }
                                }
                                // The server timestamp is parsed with a millisecond pattern and
                                // saved only when it is present and no insert failed.
                                if (updated && response.getBadgeDefinitionsTimestamp() != null) {
                                    // Store the server time stamp for the last sync in settings.
                                    long timestamp = UnitConverter.parseUtcToMillis(context, response.getBadgeDefinitionsTimestamp(), "yyyy-MM-dd'T'HH:mm:ss.SSS");
                                    SettingsUtils.setBadgeDefinitionsTime(context, timestamp);
                                }
                            }

                            // Progress is applied independently of the definitions block and runs
                            // even when the response has no definitions.
                            if (response.getBadgeProgress() != null) {
                                // Update local badges table with progress data from the server.
                                for (GetBadgesResponse.BadgeProgress badgeProg : response.getBadgeProgress()) {
                                    ContentValues cv = new ContentValues();
                                    cv.put("c", badgeProg.getProgress());
                                    cv.put("f", badgeProg.getLastLevelJourneyID());
                                    // An empty or missing achieved time leaves the stored "g"
                                    // value as it was.
                                    if (!StringUtils.isNullOrEmpty(badgeProg.getLastLevelAchievedDTM())) {
                                        // Store the time as milliseconds.
                                        cv.put("g",
                                            UnitConverter.parseUtcToMillis(context, badgeProg.getLastLevelAchievedDTM(), "yyyy-MM-dd'T'HH:mm:ss.SSS"));
                                    }
                                    Uri repl = Uri.parse(ProviderBadges.badgeIdUri + "/" + badgeProg.getBadgeID());
                                    // The update count is ignored, so progress for a badge with no
                                    // local row is dropped, not inserted.
                                    context.getContentResolver().update(repl, cv, null, null);
                                }
                            }
                            // Success only means the response was accepted; failed definition
                            // inserts do not turn it false.
                            success = true;
                        }
                    }
                }
            }
        }
        return success;
    }

    protected void notifyListener(Boolean success) {
        // Calls back only when a listener exists and syncBadges has stored a context.
        if (this.context != null && listener != null) {
            listener.onBadgesSynced();
        }
    }
}
