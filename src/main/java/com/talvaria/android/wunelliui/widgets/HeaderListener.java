package com.talvaria.android.wunelliui.widgets;

/**
 * Told by WHeaderListView about refreshes, item clicks (positions include the header row) and the
 * sticky header moving up or down.
 */
public interface HeaderListener {
	void onRefresh();
	void onItemClicked(int position);
	void onHeaderTop();
	void onHeaderBottom();
}
