/*
 * Setup step that checks the stored current user. No user, or a user with the required field set,
 * reports OK and setup continues. A user with that field empty is deactivated and gets ERROR. For
 * ERROR, onPostExecute shows a "login required" alert instead of reporting, and setup waits until
 * the alert's listener reports terminate.
 */
package com.talvaria.android.vanguard.setup;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import app.dialog.AlertDialogFragment;

import com.talvaria.android.vanguard.StringResourceIds;
import com.talvaria.android.vanguard.dataobjects.VehicleQuote;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.StringUtils;

class UpdateUserTask extends SetupTask
{

    SetupCallback2 listener;
    private Context context;
    private FragmentManager fragmentManager;

    public UpdateUserTask(Context context, FragmentManager fragmentManager,
            SetupCallback2 listener)
    {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
    }

    @Override
    protected SetupResult doInBackground(Void... params)
    {
        SetupResult result;

        VehicleQuote user = UserProviderUtils.getCurrentUser(context);

        if (user != null)
        {
            if (StringUtils.isNullOrEmpty(user.getMaritalStatus()))
            {
                // no access guid, user should log in again
                Logger.logWarn(context, SetupManager.TAG,
                        "Current user has no access Guid! Logging out");
                // Deactivates the stored user before ERROR is returned.
                UserProviderUtils.deactivateUser(context, 999);
                result = SetupResult.ofError();
            } else
            {
                // ofSuccess carries OK status, so this passes the isOk check in onPostExecute
                // exactly like the no-user case.
                result = SetupResult.ofSuccess();
            }

        } else
        {
            // not logged in yet
            Logger.logVerbose(context, SetupManager.TAG,
                    "User not logged in. Prompting for reg page");
            // No user yet is not an error; setup continues.
            result = SetupResult.ofOk();
        }

        return result;
    }

    @Override
    protected void onPostExecute(SetupResult result)
    {

        // Only the ERROR from a missing field reaches this branch; nothing is reported to the
        // listener until the alert is answered.
        if (!result.isOk())
        {
            // show dialog
            AlertDialogFragment dialog = AlertDialogFragment
                    .newInstance(
                            "tag-dialog-alert-login-required",
                            context.getString(StringResourceIds.dialogalert_loginrequired_title),
                            context.getString(StringResourceIds.dialogalert_loginrequired_message),
                            true);

            dialog.setListener(new UpdateUserDialogListener(this));
            dialog.show(fragmentManager, "tag-dialog-alert-login-required");

        } else
        {
            listener.onTaskComplete(this, result);
        }
    }

    @Override
    public String getTaskName()
    {
        return "UpdateUser";
    }

}
