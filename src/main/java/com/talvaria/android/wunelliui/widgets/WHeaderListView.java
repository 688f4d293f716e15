/*
 * A FrameLayout wrapping a pull-to-refresh ListView, a progress bar and a sticky header view that
 * slides up and down with list gestures. Touches on the list feed a gesture detector whose
 * listener is given this view, and scrollStickyUp and scrollStickyDown shift the sticky view by an
 * offset clamped at zero above. updateHeaderHeight sizes the first visible list row, when it
 * carries the header tag, to the sticky view's height; a layout listener on the sticky view is
 * also given this view. Item clicks, refresh and header top and bottom events are passed on to an
 * optional HeaderListener.
 */
package com.talvaria.android.wunelliui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.resources.ResId;
import app.resources.ResLayout;
import app.resources.ResourceIds;

public class WHeaderListView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener, View.OnTouchListener, AdapterView.OnItemClickListener {
	
	private ListView listView;
	private GestureDetectorCompat gestureDetector;
	private HeaderListener listener;
	private LayoutInflater inflater;
	/**
	 * Current vertical shift of the sticky view in pixels: 0 shows it fully, minus its height
	 * hides it.
	 */
	private int headerOffset;
	private TranslateAnimation animation;
	View stickyView;
	Context context;
	SwipeRefreshLayout refreshLayout;
	WProgressBar progressBar;
	
	public WHeaderListView(Context context) {
		super(context);
		this.context = context;
		initViews();	
	}
	
	public WHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	public WHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}
	
	private void initViews() {
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as root attaches the layout's children here and returns this
		// view.
		FrameLayout mainLayout = (FrameLayout)inflater.inflate(ResLayout.wheader_listview, this);
		listView = (ListView)mainLayout.findViewById(ResId.wheader_listview_listview);
		stickyView = mainLayout.findViewById(ResId.wheader_listview_sticky);
		gestureDetector = new GestureDetectorCompat(context, new HeaderGestureListener(this));
		// List touches go to onTouch, which feeds the gesture detector.
		listView.setOnTouchListener(this);
		listView.setOnItemClickListener(this);
		RelativeLayout headerLayout = (RelativeLayout)inflater.inflate(ResLayout.snippet_news_header, null);
		// A header row added before any adapter; it is the row updateHeaderHeight resizes when it
		// is first visible and carries the header tag.
		listView.addHeaderView(headerLayout);
		refreshLayout = (SwipeRefreshLayout)mainLayout.findViewById(ResId.wheader_listview_refresher);
		refreshLayout.setOnRefreshListener(this);
		progressBar = (WProgressBar)mainLayout.findViewById(ResId.wheader_listview_progress);
		// Registered on the sticky view's tree so its listener runs after layout passes.
		stickyView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
		
	}
	
	public void updateHeaderHeight() {
		View item = listView.getChildAt(0);
		// The tag check, ignoring case, tells the header row apart from ordinary rows.
		if (item != null && item.getTag() != null && item.getTag().toString().equalsIgnoreCase(context.getString(ResourceIds.news_feed_tag_header))) {
			AbsListView.LayoutParams params = (AbsListView.LayoutParams) item.getLayoutParams();
			// Makes the row as tall as the sticky view.
			params.height = stickyView.getHeight();
			item.setLayoutParams(params);
			item.invalidate();
		}
	}
	
	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}
	
	public void setIWHeaderListViewListener(HeaderListener listener) {
		this.listener = listener;
	}
	
	public void setColorScheme(int colorIdOne, int colorIdTwo, int colorIdThree, int colorIdFour) {
		refreshLayout.setColorSchemeResources(colorIdOne, colorIdTwo, colorIdThree, colorIdFour);
		progressBar.setColorScheme(colorIdOne, colorIdTwo, colorIdThree, colorIdFour);
	}
	
	public int getFirstVisiblePosition() {
		return listView.getFirstVisiblePosition();
	}
	
	public int getDividerHeight() {
		return listView.getDividerHeight();
	}
	
	public int getListChildCount() {
		return listView.getChildCount();
	}
	
	public View getListChildAt(int position) {
		return listView.getChildAt(position);
	}
	
	public Object getListTag() {
		return listView.getTag();
	}
	
	public void stopRefreshing() {
		// Pairs with onRefresh, which started the progress bar; this stops both indicators.
		progressBar.stop();
		refreshLayout.setRefreshing(false);
	}
	
	@SuppressLint("NewApi")
	final void scrollStickyUp(float distance) {
		// Moves only when more rows exist than are visible; with rows 0 to 9 visible out of 10, 9
		// < 9 is false, so a list that fits on screen keeps the header still.
		if (listView.getLastVisiblePosition() - listView.getFirstVisiblePosition() < listView.getCount() - 1) {
			// Example: height 120, offset 0, distance 50 gives -50; a further 100 gives -150,
			// clamped to -120.
			headerOffset -= distance;
			if (headerOffset <= -stickyView.getHeight()) {
				headerOffset = -stickyView.getHeight();
			}
			// A negative distance moves the header down, capped at its resting place.
			if (headerOffset >= 0) {
				headerOffset = 0;
			}
			// Up to API 11 a zero-duration TranslateAnimation with fill-after holds the view at
			// the offset instead of setTranslationY.
			if (Build.VERSION.SDK_INT <= 11) {
				animation = new TranslateAnimation(0, 0, headerOffset, headerOffset);
				animation.setFillAfter(true);
				animation.setDuration(0);
				stickyView.startAnimation(animation);
			}else {
				stickyView.setTranslationY(headerOffset);
			}
		}	
	}
	
	@SuppressLint("NewApi")
	final void scrollStickyDown(float distance) {
		// Adds -distance; only the upper bound 0 is enforced here.
		headerOffset += -distance;
		if (headerOffset >= 0) {
			headerOffset = 0;
		}
		if (Build.VERSION.SDK_INT <= 11) {
			animation = new TranslateAnimation(0, 0, headerOffset, headerOffset);
			animation.setFillAfter(true);
			animation.setDuration(0);
			stickyView.startAnimation(animation);
		}else {
			stickyView.setTranslationY(headerOffset);
		}
		
	}
	
	final void notifyHeaderTop() {
		if (listener != null) {
			listener.onHeaderTop();
		}
	}
	
	final void notifyHeaderBottom() {
		if (listener != null) {
			listener.onHeaderBottom();
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// When the detector reports the event handled, the list does not get it.
		return gestureDetector.onTouchEvent(event);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null) {
			// The position counts the added header row, so the first adapter item arrives as 1.
			listener.onItemClicked(position);
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onRefresh() {
		// The sticky header is shown fully again before the progress bar starts.
		if (Build.VERSION.SDK_INT >= 11) {
			stickyView.setTranslationY(0);
		}
		progressBar.start();
		if (listener != null) {
			listener.onRefresh();
		}
	}
}
