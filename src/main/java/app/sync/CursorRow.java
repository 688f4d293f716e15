/*
 * Pairs a row id with a Cursor, both set in the constructor and exposed only through getters.
 */
package app.sync;

import android.database.Cursor;

public class CursorRow
{
	private long rowId;
	private Cursor cursor;

	public CursorRow(long rowId, Cursor cursor)
	{
		super();

		this.rowId = rowId;
		this.cursor = cursor;
	}

	public long getRowId()
	{
		return rowId;
	}

	public Cursor getCursor()
	{
		return cursor;
	}
}
