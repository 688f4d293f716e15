/*
 * Posts a friend invite to the web service path "/friends/invite" in the background and reports
 * the outcome through an InviteCallback. doInBackground delegates to inviteFriend, which builds
 * credentials, stamps the current user name as usertoken, sends the JSON and fills an InviteResult
 * from the response. onPostExecute hands that result to deliverResult. deliverResult calls the
 * callback only when the context field was set by inviteFriend and a callback was supplied.
 */
package social.friends.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;

import com.talvaria.android.vanguard.UserDeactivationHandler;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.vanguard.webservicepojo.GenericResponse;
import com.talvaria.android.vanguard.webservicepojo.InviteRequest;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.StringUtils;

import json.JsonConverter;

import java.io.InputStream;

public class InviteFriendTask extends AsyncTask<InviteParams, Integer, InviteResult>
{
	private static final String TAG = InviteFriendTask.class.getSimpleName();
	public static final int REQUEST_ID = 496129;
	public static final String ACTION_FRIEND_INVITE = "com.talvaria.android.vanguard.leagues.friend_request_answered";
	
	private Context context;

	/**
	 * May be null, in which case deliverResult drops the result silently.
	 */
	InviteCallback callback;
		
	public InviteFriendTask(InviteCallback callback)
	{
		this.callback = callback;
	}
	
	protected InviteResult inviteFriend(InviteParams... params)
	{		
		// Only the first parameter is read. An empty argument list throws
		// ArrayIndexOutOfBoundsException.
		InviteParams param = params[0];
		
		context = param.getContext();
		
		// Starts as a failure with an empty message. Paths that only log, such as no network, a
		// non-200 status or an HTTP exception, therefore deliver false with "".
		InviteResult inviteResult = new InviteResult(this);

		Logger.logVerbose(context, TAG, "AsyncTaskInviteFriend started");
		
		Pair<String, String> userDetails = SettingsUtils.getUserTokenAndGuid(context);
		HTTPAuthenticator auth = new HTTPAuthenticator(userDetails.first, userDetails.second);
		
		InviteRequest theRequest = param.getRequest();
		// Mutates the caller's request, replacing its usertoken with the current user name.
		theRequest.setUsertoken(UserProviderUtils.getCurrentUserName(context));
						
		JsonConverter converter = new JsonConverter();
		String json = converter.toJson(theRequest);
		
		boolean isAuthenticatedPost = false;
		boolean isRequestBinary = false;
		
		if(StringUtils.isNullOrEmpty(json) == false)
		{
			if(HttpRequestHelper.isNetworkAvailable(context, false))
			{
				String url = SettingsUtils.getWebserviceUrl(context);
				url += "/friends/invite";
				
				HttpResult httpResult = HttpRequestHelper.createAndPost(context, url, isAuthenticatedPost, isRequestBinary, auth, json);
				
				if(httpResult != null && httpResult.getException() == null)
				{
					if(httpResult.getStatusCode() == 200)
					{
						InputStream inputStream = httpResult.getStream();
						String jsonResult = StringUtils.readStringFromStream(context, inputStream, StringUtils.defaultEncoding);
						
						GenericResponse resp = converter.fromJson(jsonResult, GenericResponse.class);
						// On deactivation the callback gets false with a fixed message instead of
						// the server's message.
						if(UserDeactivationHandler.deactivateUser(context, resp.getResultcode(), UserProviderUtils.getCurrentUserId(context)) == true)
						{
							Logger.logWarn(context, TAG, "User deactivation triggered. Abort.");
							inviteResult.setSuccess(false);
							inviteResult.setMessage("User deactivation triggered. Abort.");
						}
						else
						{
							if(resp.getResultcode() == 1)
							{
								inviteResult.setSuccess(true);
								Logger.logDebug(context, TAG, "Successfully invited friend");
							}
							else
							{
								inviteResult.setSuccess(false);
								// For any result code other than 1, the server's result message is
								// passed through to the callback unchanged.
								inviteResult.setMessage(resp.getResultmessage());
								Logger.logError(context, TAG, "Response code not success");
							}
						}						
					}
					else
						Logger.logWarn(context, TAG, "httpResult invalid status code");
				}
				else
					Logger.logWarn(context, TAG, "httpResult exception");
			}
		}
		
		return inviteResult;
	}

	@Override
	protected void onPostExecute(InviteResult result)
	{
		deliverResult(result);
	}
	
	protected void deliverResult(InviteResult result)
	{
		// context is non-null only after inviteFriend ran, so a result is delivered only for tasks
		// that actually executed.
		if(context != null && callback != null)
		{
			callback.onInviteResult(result.getSuccess(), result.getMessage());
		}
	}
	
	@Override
	protected InviteResult doInBackground(InviteParams... params)
	{
		// The work sits in inviteFriend, which is protected and can also be called directly
		// without the AsyncTask threading.
		return inviteFriend(params);
	}
}
