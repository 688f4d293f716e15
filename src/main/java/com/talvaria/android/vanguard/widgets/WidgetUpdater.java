/*
 * Redraws every start/stop widget from outside the provider. The caller chooses the state to show
 * instead of it being read from ServiceRecordJourney. It builds the same label and tap action as
 * WidgetStartStop.onUpdate and hands them to WidgetStartStop.updateViews.
 */
package com.talvaria.android.vanguard.widgets;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.talvaria.android.vanguard.journeys.ServiceRecordJourney;
import com.talvaria.android.vanguard.IdRes;
import com.talvaria.android.vanguard.LayoutRes;
import com.talvaria.android.vanguard.StringResourceIds;

public class WidgetUpdater {

	public WidgetUpdater() {
		
	}
	
	// showStart: true shows the start button, false shows the stop button
	public static void updateWidget( Context context, boolean showStart ) {
		
		RemoteViews remoteViews = new RemoteViews( context.getPackageName(), LayoutRes.widget_startstop );
		
		PendingIntent pendingIntent;
		
		// Start state: a tap starts ServiceRecordJourney with autostart false, matching the
		// provider's not-recording branch.
		if ( showStart ) {
			
			Intent startIntent = new Intent( context, ServiceRecordJourney.class );
			startIntent.putExtra( "autostart", false );
			pendingIntent = PendingIntent.getService( context, 0, startIntent, 0 );
			remoteViews.setTextViewText( IdRes.widget_startstop_tv, context.getResources().getString( StringResourceIds.widget_startstop_tv_start ) );
			
		}
		else {
			
			// Stop state: a tap sends the same stop broadcast action that the provider uses while
			// recording.
			pendingIntent = PendingIntent.getBroadcast( context, 0, new Intent( "com.talvaria.android.vanguard.recording_notification_stop" ), 0 );
			remoteViews.setTextViewText( IdRes.widget_startstop_tv, context.getResources().getString( StringResourceIds.widget_startstop_tv_stop ) );
			
		}
		
		remoteViews.setOnClickPendingIntent( IdRes.widget_startstop_layout, pendingIntent );

		// A new provider instance is made only to reach updateViews, which reads none of its
		// fields.
		WidgetStartStop widgetStartStop = new WidgetStartStop();
		widgetStartStop.updateViews( context.getApplicationContext(), remoteViews );
	
	}
	
}
