/*
 * Carries the Context and the AnswerFriendshipRequest that AnswerFriendRequestTask reads from its
 * first parameter. Both fields are null until their setters are called.
 */
package social.friends.tasks;

import android.content.Context;

import com.talvaria.android.vanguard.webservicepojo.AnswerFriendshipRequest;

public class AnswerFriendshipParams
{
	private Context context;
	private AnswerFriendshipRequest request;
	
	public Context getContext()
	{
		return context;
	}
	
	public void setContext(Context context)
	{
		this.context = context;
	}
	
	public AnswerFriendshipRequest getRequest()
	{
		return request;
	}
	
	public void setRequest(AnswerFriendshipRequest request)
	{
		this.request = request;
	}
}
