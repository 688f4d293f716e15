/*
 * Counts league rows by querying only the _id column of the league list URI. It closes the cursor
 * after reading its count and returns 0 when the query yields a null cursor.
 */
package social.friends.tasks;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.talvaria.android.vanguard.sqlite.ProviderLeagues;

public class LeagueCounter
{
	public static int countLeagues(Context context)
	{
		int result = 0;
		
		ContentResolver cr = context.getContentResolver();		
	    Cursor c = cr.query(ProviderLeagues.LEAGUE_LIST_URI, new String[] { "_id" }, null, null, null);
	    if(c != null)
	    {
	    	result = c.getCount();
	    	c.close();
	    }
		
		return result;
	}
}
