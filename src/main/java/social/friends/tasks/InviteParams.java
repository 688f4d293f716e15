/*
 * Carries the Context and InviteRequest that InviteFriendTask reads from its first parameter. Both
 * stay null until set.
 */
package social.friends.tasks;

import android.content.Context;

import com.talvaria.android.vanguard.webservicepojo.InviteRequest;

public class InviteParams
{
	
	private Context context;
	private InviteRequest request;
	
	public Context getContext()
	{
		return context;
	}
	
	public void setContext(Context context)
	{
		this.context = context;
	}
	
	public InviteRequest getRequest()
	{
		return request;
	}
	
	public void setRequest(InviteRequest request)
	{
		this.request = request;
	}
}
