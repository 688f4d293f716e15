/*
 * Tests custom views directly on a plain Robolectric Activity, without the app server. idle()
 * advances the main looper by a given time so posted work and animations finish, and drag() feeds
 * a synthetic touch gesture. Each test builds one widget, drives it through these helpers, and
 * checks the callbacks recorded in told together with view state and positions.
 */
package com.talvaria.android.wunelliui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.resources.ResId;
import host.HostRunner;

/** The custom widgets' own rules: the spinner's dialog, the header list's refresh and sticky header, the sliding menu. */
@RunWith(HostRunner.class)
public class WidgetsTest {
    /**
     * Built per test instance, so each test starts with a fresh activity and an empty told list.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<String> told = new ArrayList<>();

    void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs everything that falls due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger moving from (x0, y0) to (x1, y1) in ten steps of 10 ms. */
    static void drag(View v, float x0, float y0, float x1, float y1) {
        // All events share the down time t: the moves fall at t+10 to t+100 and the up at t+110.
        // The coordinates use float arithmetic, so a drag from y 100 to 600 puts the third move at
        // 250.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    static List<String> items(int n) {
        List<String> items = new ArrayList<>();
        // Labels run from Item 0 to Item n-1. An n of zero gives an empty list.
        for (int i = 0; i < n; i++) items.add("Item " + i);
        return items;
    }

    @Test
    public void theSpinnerOffersItsItemsInADialogUnderItsPromptAndTakesTheChoice() {
        WCustomSpinner spinner = new WCustomSpinner(activity);
        spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, items(3)));
        spinner.setPrompt("Fuel");
        activity.setContentView(spinner);
        // The click opens the dialog, and idling lets it show before it is fetched as the latest
        // dialog.
        spinner.performClick();
        idle(100);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The prompt appears in the dialog's custom header text view, not as a standard title.
        assertEquals("Fuel", ((TextView) dialog.findViewById(ResId.wspinner_customhead_txt)).getText().toString());
        ListView list = dialog.getListView();
        assertEquals(3, list.getCount());
        assertEquals("Item 2", ((TextView) list.getChildAt(2)).getText().toString());
        // Choosing position 2 must set the spinner's selection and dismiss the dialog.
        list.performItemClick(list.getChildAt(2), 2, 2);
        idle(100);
        assertEquals(2, spinner.getSelectedItemPosition());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theHeaderListRefreshesOnAPullAndSlidesItsStickyHeaderAwayWithTheList() {
        WHeaderListView header = new WHeaderListView(activity);
        // Sixty rows give the list enough length to scroll the sticky header away.
        header.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items(60)));
        header.setIWHeaderListViewListener(new HeaderListener() {
            public void onRefresh() { told.add("refresh"); }
            public void onItemClicked(int position) { told.add("item " + position); }
            public void onHeaderTop() { told.add("top"); }
            public void onHeaderBottom() { told.add("bottom"); }
        });
        activity.setContentView(header);
        idle(100);
        View sticky = activity.findViewById(ResId.wheader_listview_sticky);
        ListView list = activity.findViewById(ResId.wheader_listview_listview);
        // Once laid out, the sticky header matches the first row's height, and the later
        // translation checks are expressed in that height.
        assertEquals(sticky.getHeight(), list.getChildAt(0).getHeight());

        // Pulling down 500 pixels on the refresher fires onRefresh. stopRefreshing ends that state
        // before the scroll checks.
        drag(activity.findViewById(ResId.wheader_listview_refresher), 100, 100, 100, 600);
        assertTrue(told.toString(), told.contains("refresh"));
        header.stopRefreshing();

        told.clear();
        // Scrolling up 600 pixels moves the sticky header fully off the top, to minus its height,
        // and reports top. Pulling back 50 pixels brings it down 50, within one pixel, and reports
        // bottom.
        drag(list, 100, 900, 100, 300);
        assertEquals(-sticky.getHeight(), sticky.getTranslationY(), 0);
        assertTrue(told.toString(), told.contains("top"));
        drag(list, 100, 300, 100, 350);
        assertEquals(-sticky.getHeight() + 50, sticky.getTranslationY(), 1);
        assertTrue(told.toString(), told.contains("bottom"));
    }

    @Test
    public void theSlidingMenuSlidesOpenAndAFlingToTheLeftClosesIt() {
        WSlidingMenu menu = new WSlidingMenu(activity);
        menu.setSlidingMenuListener(new SlidingMenuListener() {
            public void onSlideStart() { told.add("slide"); }
            public void onOpened() { told.add("opened"); }
            public void onClosed() { told.add("closed"); }
        });
        activity.setContentView(menu);
        // The menu container is found through getMenuContainerID, and a 200-pixel child gives it a
        // known width.
        LinearLayout menuBox = activity.findViewById(menu.getMenuContainerID());
        menuBox.addView(new View(activity), new LinearLayout.LayoutParams(200, ViewGroup.LayoutParams.MATCH_PARENT));
        idle(100);
        menu.setOffSet(50);
        // Expected content shift: the menu width of 200 minus the 50 offset scaled by screen
        // density and rounded. At density 1 that is 150.
        int slide = 200 - Math.round(50 * activity.getResources().getDisplayMetrics().density);

        // open() flips isOpen at once, but the slide animates, so the events and scroll positions
        // are checked after 400 ms of idling.
        menu.open();
        assertTrue(menu.isOpen());
        idle(400);
        assertEquals("[slide, opened]", told.toString());
        assertEquals(View.VISIBLE, menuBox.getVisibility());
        assertEquals(0, menuBox.getScrollX());
        // The content container scrolls by minus slide, moving right by the menu's visible width.
        assertEquals(-slide, activity.findViewById(menu.getContentContainerID()).getScrollX());

        // A 180-pixel leftward drag over 110 ms closes the menu. It adds another slide and a
        // closed event, and the container is hidden with GONE.
        drag(menuBox, 190, 300, 10, 300);
        idle(400);
        assertEquals("[slide, opened, slide, closed]", told.toString());
        assertFalse(menu.isOpen());
        assertEquals(View.GONE, menuBox.getVisibility());
    }
}
