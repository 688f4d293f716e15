/*
 * Clears a user's local data when the server reports a particular status. When statusId equals the
 * configured deactivate code, it deletes the user's rows through several content providers, stops
 * the autostart service, marks the user deactivated and sends a local broadcast. It returns true
 * only when all of that ran.
 */
package com.talvaria.android.vanguard;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.talvaria.android.vanguard.autostart.ServiceAutostart;
import com.talvaria.android.vanguard.sqlite.ProviderDocuments;
import com.talvaria.android.vanguard.sqlite.ProviderInvalidJourneys;
import com.talvaria.android.vanguard.sqlite.ProviderLeagues;
import com.talvaria.android.vanguard.sqlite.ProviderNewsFeed;
import com.talvaria.android.vanguard.sqlite.ProviderPolicies;
import com.talvaria.android.vanguard.sqlite.ProviderUser;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.wunelliutilities.Logger;

public class UserDeactivationHandler {

    public static final String ACTION_USER_DEACTIVATED = "com.talvaria.android.vanguard.user_deactivated";

    public static boolean deactivateUser(Context mContext, int statusId, int userId) {
        int deativateCode = mContext.getResources().getInteger(IntegerRes.user_deactivate_code);
        // A configured code of 0 disables deactivation for every status. For example, with code 5,
        // a statusId of 5 proceeds and a statusId of 4 returns false.
        if(deativateCode != 0 && statusId == deativateCode) {
            Logger.logWarnAuto(mContext, String
                    .format("User %1$s is being de-activated for statusId %2$s", userId, statusId));

            // The leagues, news feed and documents deletes run only when their static URIs are
            // non-null. The policy, user and invalid-journey deletes run unconditionally.
            if (ProviderLeagues.deleteUri != null) {
                String where = "g = " + userId;

                mContext.getContentResolver().delete(
                        ProviderLeagues.deleteUri, where, null);

            }

            if (ProviderNewsFeed.deleteUri != null) {
                String where = "j = " + userId;

                mContext.getContentResolver()
                        .delete(ProviderNewsFeed.deleteUri, where, null);
            }

            if (ProviderDocuments.documentsUri != null) {
                String where = "c = " + userId;

                mContext.getContentResolver().delete(
                        ProviderDocuments.documentsUri, where, null);
            }
            // Each where clause compares a provider-specific column with the integer userId. The
            // users table matches on _id.
            String where = "p = " + userId;

            mContext.getContentResolver().delete(
                    ProviderPolicies.policyDeleteUri, where, null);

            where = "_id = " + userId;
            mContext.getContentResolver().delete(
                    ProviderUser.deleteUsersUri, where, null);


            where = "n = " + userId;
            mContext
                    .getContentResolver()
                    .delete(ProviderInvalidJourneys.deleteUri, where, null);


            // The service is stopped only after the data deletes have been issued.
            mContext.stopService(new Intent(mContext, ServiceAutostart.class));
            UserProviderUtils.deactivateUser(mContext, 999L);

            // A LocalBroadcastManager broadcast reaches only receivers registered through it
            // within this app process.
            Intent broadcast = new Intent(ACTION_USER_DEACTIVATED);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadcast);

            return true;
        }

        return false;
    }


}
