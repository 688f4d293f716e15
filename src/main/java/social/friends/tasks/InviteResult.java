/*
 * Holds the outcome InviteFriendTask passes to its callback. The success flag starts false, the
 * message starts empty, and the result keeps a reference to the creating task.
 */
package social.friends.tasks;

public class InviteResult
{
		
	public InviteResult(InviteFriendTask inviteFriendTask)
	{
		task = inviteFriendTask;
		success = false;
		message = "";
	}
	
	final InviteFriendTask task;
	private Boolean success;	
	private String message;
	
	public boolean getSuccess()
	{
		return success;
	}
	
	public void setSuccess(boolean val)
	{
		success = val;
	}
	
	public String getMessage()
	{
		return message;
	}
	
	public void setMessage(String val)
	{
		message = val;
	}
}
