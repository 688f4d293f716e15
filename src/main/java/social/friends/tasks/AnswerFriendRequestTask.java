/*
 * Answers a friendship request on the web service from a background thread and, on success, clears
 * the matching local rows and broadcasts locally. doInBackground takes its Context and request
 * from the first parameter. It builds credentials from the stored token and guid, sets the current
 * user name as the usertoken, and posts the JSON to the web service URL plus
 * "/friends/setfriendship". The task returns true only when the call returns HTTP 200, the user is
 * not deactivated and the result code is 1. Every other path returns false.
 */
package social.friends.tasks;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Pair;

import json.JsonConverter;

import com.talvaria.android.vanguard.UserDeactivationHandler;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.sqlite.ProviderLeagues;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.vanguard.webservicepojo.AnswerFriendshipRequest;
import com.talvaria.android.vanguard.webservicepojo.GetLeagueDetailsResponse;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.StringUtils;

import java.io.InputStream;

public class AnswerFriendRequestTask extends AsyncTask<AnswerFriendshipParams, Integer, Boolean>
{
	private static final String TAG = AnswerFriendRequestTask.class.getSimpleName();
	
	public static final int REQUEST_ID = 496129;
	/**
	 * Sent through LocalBroadcastManager after a successful answer, so only receivers registered
	 * locally for this string are notified.
	 */
	public static final String ACTION_FRIEND_REQUEST_ANSWERED = "com.talvaria.android.vanguard.leagues.friend_request_answered";
	
	/**
	 * Set from the parameters inside doInBackground; it stays null until the task runs.
	 */
	private Context context;
	
	@Override
	protected Boolean doInBackground(AnswerFriendshipParams... params)
	{
		boolean bResult = false;
		
		// Only the first parameter is used. Calling execute with no arguments throws
		// ArrayIndexOutOfBoundsException here.
		AnswerFriendshipParams param = params[0];
		
		context = param.getContext();

		Logger.logVerbose(context, TAG, "AsyncTaskAnswerRequest started");
		
		Pair<String, String> userDetails = SettingsUtils.getUserTokenAndGuid(context);
		HTTPAuthenticator auth = new HTTPAuthenticator(userDetails.first, userDetails.second);
		
		AnswerFriendshipRequest theRequest = param.getRequest();
		// Overwrites the usertoken of the caller's own request object with the current user name
		// before it is serialized.
		theRequest.setUsertoken(UserProviderUtils.getCurrentUserName(context));
				
		JsonConverter converter = new JsonConverter();
		String json = converter.toJson(theRequest);
		Logger.logDebug(context, TAG, "json:" + json);
		
		boolean isAuthenticatedPost = false;
		boolean isRequestBinary = false;
		
		// If serialization yields an empty string, or no network is available, nothing is sent and
		// the task returns false without logging a failure.
		if(StringUtils.isNullOrEmpty(json) == false)
		{
			if(HttpRequestHelper.isNetworkAvailable(context, false))
			{
				
				String url = SettingsUtils.getWebserviceUrl(context);
				url += "/friends/setfriendship";
				
				HttpResult httpResult = HttpRequestHelper.createAndPost(context, url, isAuthenticatedPost, isRequestBinary, auth, json);
				
				if(httpResult != null && httpResult.getException() == null)
				{
					if(httpResult.getStatusCode() == 200)
					{
						InputStream inputStream = httpResult.getStream();
						String jsonResult = StringUtils.readStringFromStream(context, inputStream, StringUtils.defaultEncoding);
						
						GetLeagueDetailsResponse resp = converter.fromJson(jsonResult, GetLeagueDetailsResponse.class);
						// The deactivation check runs before the result code is examined. When it
						// fires, the task returns false and leaves all local rows untouched.
						if(UserDeactivationHandler.deactivateUser(context, resp.getResultcode(), UserProviderUtils.getCurrentUserId(context)) == true)
						{
							Logger.logWarn(context, TAG, "User deactivation triggered. Abort.");
							return false;
						}
						else
						{
							if(resp.getResultcode() == 1)
							{
								Logger.logDebug(context, TAG, "Successfully answered friend request");
								
								ContentResolver cr = context.getContentResolver();
								// The ids are concatenated into the selection with no selection
								// args. For friendship id 42 and user id 7 the string is "b = 42
								// AND a = 7", which deletes that user's invite row for the
								// friendship.
								String selectConditionLeague = "b = " + String.valueOf(theRequest.getFriendshipId()) + " AND " +
										  "a = " + UserProviderUtils.getCurrentUserId(context);
								cr.delete(ProviderLeagues.USER_INVITES_URI, selectConditionLeague, null);
								
								// Only a declined request also removes the friendship row. An
								// accepted one keeps it.
								if(theRequest.getAnswer() == false)
								{
									String selectConditionRequests = "h = " + String.valueOf(theRequest.getFriendshipId()) + " AND " +
											  						 "g = " + UserProviderUtils.getCurrentUserId(context);
									Logger.logDebug(context, TAG, selectConditionRequests);
									
									int countt = cr.delete(ProviderLeagues.FRIENDSHIPS_URI, selectConditionRequests, null);
									Logger.logDebug(context, TAG, "countt:" + String.valueOf(countt));
								}

								// Broadcast whichever answer was given, once the local deletes
								// have run.
								Intent broadcastIntent = new Intent(ACTION_FRIEND_REQUEST_ANSWERED);
								LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
								Logger.logVerbose(context, TAG, "Successfully sent friend requests");
								
								bResult = true;
							}
							else
								Logger.logError(context, TAG, "Response code not success");
						}
						
					}
					else
						Logger.logWarn(context, TAG, "httpResult invalid status code");
				}
				else 
					Logger.logWarn(context, TAG, "httpResult exception");
			}
		}
		
		return bResult;
	}		
}
