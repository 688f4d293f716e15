/*
 * Receives the invite outcome and message from InviteFriendTask in onPostExecute, on the UI
 * thread.
 */
package social.friends.tasks;

public interface InviteCallback
{
	void onInviteResult(boolean bSuccess, String message);
}
