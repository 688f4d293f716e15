/*
 * Downloads leaderboard details from the web service path "/leaderboard/get" and replaces the
 * locally stored league data with them. fetchLeagueDetails builds the request from integer
 * resources plus the current user name, posts it, and on result code 1 deletes LEAGUE_DATA_URI. It
 * then inserts a summary row, rank rows and friend-request rows, and broadcasts
 * ACTION_LEAGUE_DETAILS_SYNCHRONISED. The Context passed to execute is stored in a field and used
 * by every step. The task returns true only when that broadcast is sent.
 */
package social.friends.tasks;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Pair;

import com.talvaria.android.vanguard.IntegerRes;
import com.talvaria.android.vanguard.UserDeactivationHandler;
import com.talvaria.android.vanguard.dataobjects.FriendshipRanking;
import com.talvaria.android.vanguard.dataobjects.KeyValuePair;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.sqlite.ProviderLeagues;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.vanguard.webservicepojo.GetLeagueDetailsRequest;
import com.talvaria.android.vanguard.webservicepojo.GetLeagueDetailsResponse;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.StringUtils;
import com.talvaria.android.wunelliutilities.UnitConverter;

import json.JsonConverter;

import java.io.InputStream;
import java.util.ArrayList;

public class LeagueDetailsSyncTask extends AsyncTask<Context, Integer, Boolean>
{	
	private static final String TAG = LeagueDetailsSyncTask.class.getSimpleName();
	
	public static final int LEAGUE_ID = 496129;
	/**
	 * Broadcast through LocalBroadcastManager once the inserted data is in place, so only locally
	 * registered receivers hear it.
	 */
	public static final String ACTION_LEAGUE_DETAILS_SYNCHRONISED = "com.talvaria.android.vanguard.league.league_details_synchronised";
	
	private Context context;
	
	@Override
	protected Boolean doInBackground(Context... context)
	{
		return fetchLeagueDetails(context);
	}
	
	protected Boolean fetchLeagueDetails(Context... context)
	{
		boolean bResult = false;
		
		// Only the first Context passed to execute is used. An empty argument list throws
		// ArrayIndexOutOfBoundsException.
		this.context = context[0];
		
		// Although named league_id, this holds the current user id. It is written into every
		// inserted row and passed to the deactivation check.
		int league_id = UserProviderUtils.getCurrentUserId(this.context);
		
		Logger.logVerbose(this.context, TAG, "AsyncTaskGetLeagueDetails started");

		Pair<String, String> userDetails = SettingsUtils.getUserTokenAndGuid(this.context);
		HTTPAuthenticator auth = new HTTPAuthenticator(userDetails.first, userDetails.second);
		
		GetLeagueDetailsRequest theRequest = new GetLeagueDetailsRequest();
		// Leaderboard type, top count and visibility come from app integer resources rather than
		// from caller input.
		theRequest.setLeaderboardType(this.context.getResources().getInteger(IntegerRes.league_type_id));
		theRequest.setTopCount(this.context.getResources().getInteger(IntegerRes.league_top_count));
		theRequest.setVisibility(this.context.getResources().getInteger(IntegerRes.league_visibility));
		theRequest.setUsertoken(UserProviderUtils.getCurrentUserName(this.context));
				
		JsonConverter converter = new JsonConverter();
		String json = converter.toJson(theRequest);
		
		boolean isAuthenticatedPost = false;
		boolean isRequestBinary = false;
		
		// An empty JSON string or no network skips the call entirely, and the task returns false
		// without logging.
		if(StringUtils.isNullOrEmpty(json) == false)
		{
			if(HttpRequestHelper.isNetworkAvailable(this.context, false))
			{	
				String url = SettingsUtils.getWebserviceUrl(this.context);
				url += "/leaderboard/get";
								
				HttpResult httpResult = HttpRequestHelper.createAndPost(this.context, url, isAuthenticatedPost, isRequestBinary, auth, json);
				if(httpResult != null && httpResult.getException() == null)
				{
					if(httpResult.getStatusCode() == 200)
					{
						InputStream inputStream = httpResult.getStream();
						String jsonResult = StringUtils.readStringFromStream(this.context, inputStream, StringUtils.defaultEncoding);
						
						GetLeagueDetailsResponse resp = converter.fromJson(jsonResult, GetLeagueDetailsResponse.class);	
						// Deactivation is checked before the result code. When it fires, the task
						// returns false before deleting anything.
						if(UserDeactivationHandler.deactivateUser(this.context, resp.getResultcode(), league_id) == true)
						{
							Logger.logWarn(this.context, TAG, "User deactivation triggered. Abort.");
							return false;
						}
						else
						{
							if(resp.getResultcode() == 1)
							{
								// The null selection deletes every row under LEAGUE_DATA_URI
								// before any insert, so the stored data afterwards comes only from
								// this response.
								this.context.getContentResolver().delete(ProviderLeagues.LEAGUE_DATA_URI, null, null);
								
								// Overwritten by each insert, so at the end it reflects only the
								// last insert performed.
								Uri uri = null;
								
								FriendshipRanking userRank = resp.getUserRank();
								// The summary row is built from the user's own ranking when the
								// response includes one.
								if(userRank != null)
								{
									ContentValues content = new ContentValues();
									content.put("g", league_id);
									content.put("a", userRank.getUser());
									content.put("b", userRank.getName());
									content.put("c", userRank.getRank());
									content.put("d", userRank.getRegion());
									content.put("e", userRank.getTopPercentage());
									content.put("f", userRank.getRankValue());
									content.put("h", resp.getLeaderboardSize());
								
									// lastUpdated is parsed as UTC with millisecond precision.
									// When it is null or empty, column i is left out of the row.
									if(StringUtils.isNullOrEmpty(resp.getLastUpdated()) == false)
									{
										// UTC time
										long timeMillis = UnitConverter.parseUtcToMillis(this.context, resp.getLastUpdated(), "yyyy-MM-dd'T'HH:mm:ss.SSS");
										content.put("i", timeMillis);
									}							
									uri = this.context.getContentResolver().insert(ProviderLeagues.LEAGUES_URI, content);
								}
								else
								{
									// Without a user ranking, a placeholder summary row is still
									// inserted with false, empty and zero values. It keeps the
									// real leaderboard size, so a summary row always exists after
									// a successful response.
									ContentValues content = new ContentValues();
									content.put("g", league_id);
									content.put("a", false);
									content.put("b", "");
									content.put("c", 0);
									content.put("d", "");
									content.put("e", 0);
									content.put("f", 0.0);
									content.put("h", resp.getLeaderboardSize());
								
									if(StringUtils.isNullOrEmpty(resp.getLastUpdated()) == false)
									{
										// UTC time
										long timeMillis = UnitConverter.parseUtcToMillis(this.context, resp.getLastUpdated(), "yyyy-MM-dd'T'HH:mm:ss.SSS");
										content.put("i", timeMillis);
									}							
									uri = this.context.getContentResolver().insert(ProviderLeagues.LEAGUES_URI, content);
								}
								
								ArrayList<FriendshipRanking> top_ranks = resp.getTopRanks();
								if(top_ranks != null)
								{								
									for(int i = 0; i < top_ranks.size(); i++)
									{
										FriendshipRanking fr = top_ranks.get(i);
										
										ContentValues values = new ContentValues();
										values.put("g", league_id);
										values.put("a", fr.getUser());
										values.put("b", fr.getName());
										values.put("c", fr.getRank());
										values.put("d", fr.getRegion());
										values.put("e", fr.getTopPercentage());
										values.put("f", fr.getRankValue());
										// Column h marks which list a row in TOP_RANKS_URI came
										// from: 0 for top ranks here and 1 for the user's
										// neighbouring ranks below.
										values.put("h", 0);
										
										uri = this.context.getContentResolver().insert(ProviderLeagues.TOP_RANKS_URI, values);
									}
								}
								
								ArrayList<FriendshipRanking> user_ranks = resp.getUserRanks();
								if(user_ranks != null)
								{
									for(int i = 0; i < user_ranks.size(); i++)
									{
										FriendshipRanking fr = user_ranks.get(i);
										
										ContentValues values = new ContentValues();
										values.put("g", league_id);
										values.put("a", fr.getUser());
										values.put("b", fr.getName());
										values.put("c", fr.getRank());
										values.put("d", fr.getRegion());
										values.put("e", fr.getTopPercentage());
										values.put("f", fr.getRankValue());
										values.put("h", 1);
										
										uri = this.context.getContentResolver().insert(ProviderLeagues.TOP_RANKS_URI, values);
									}
								}
								
								ArrayList<FriendshipRanking> friend_ranks = resp.getFriendRanks();
								if(friend_ranks != null)
								{
									for(int i = 0; i < friend_ranks.size(); i++)
									{
										FriendshipRanking fr = friend_ranks.get(i);
										
										ContentValues values = new ContentValues();
										values.put("g", league_id);
										values.put("a", fr.getUser());
										values.put("b", fr.getName());
										values.put("c", fr.getRank());
										values.put("d", fr.getRegion());
										values.put("e", fr.getTopPercentage());
										values.put("f", fr.getRankValue());
										// Friend rank rows go to their own URI and store the
										// friendship id in h instead of a list marker.
										values.put("h", fr.getFriendshipId());
										
										uri = this.context.getContentResolver().insert(ProviderLeagues.FRIEND_RANKS_URI, values);
									}
								}
								
								ArrayList<KeyValuePair> friend_requests = resp.getFriendRequests();
								if(friend_requests != null)
								{
									for(int i = 0; i < friend_requests.size(); i++)
									{
										KeyValuePair kvp = friend_requests.get(i);
										
										ContentValues values = new ContentValues();
										// Friend request rows use a different layout: the user id
										// in a and the pair's key and value in b and c.
										values.put("a", league_id);
										values.put("b", kvp.getKey());
										values.put("c", kvp.getValue());						
										
										uri = this.context.getContentResolver().insert(ProviderLeagues.FRIEND_REQUESTS_URI, values);
									}
								}
								
								// Success depends only on the last insert. For example, with two
								// top ranks and no other lists, uri is the result of the second
								// top-rank insert. A null from an earlier insert is not detected.
								if(uri == null)
									Logger.logError(this.context, TAG, "Error attempting to get leagues");
								else
								{
									Intent broadcastIntent = new Intent(ACTION_LEAGUE_DETAILS_SYNCHRONISED);
									LocalBroadcastManager.getInstance(this.context).sendBroadcast(broadcastIntent);
									Logger.logVerbose(this.context, TAG, "Successfully got leagues");
									bResult = true;
								}
								
							}
							else
								Logger.logError(this.context, TAG, "Response code not success");
						}
					}
					else
						Logger.logWarn(this.context, TAG, "httpResult invalid status code");
				}
				else 
					Logger.logWarn(this.context, TAG, "httpResult exception");
			}
		}
		
		// False on every path that did not reach the broadcast.
		return bResult;
	}	
}
