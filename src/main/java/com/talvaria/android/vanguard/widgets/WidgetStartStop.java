/*
 * Home-screen widget provider that shows one start/stop control whose label and tap action follow
 * ServiceRecordJourney.isRecording(). On each update it builds a fresh RemoteViews for each widget
 * id. While recording, a tap sends the stop broadcast; otherwise a tap starts ServiceRecordJourney
 * with autostart false. updateViews pushes one prepared RemoteViews to every instance of this
 * provider at once, and WidgetUpdater calls it.
 */
package com.talvaria.android.vanguard.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.talvaria.android.vanguard.journeys.ServiceRecordJourney;
import com.talvaria.android.vanguard.IdRes;
import com.talvaria.android.vanguard.LayoutRes;
import com.talvaria.android.vanguard.StringResourceIds;

public class WidgetStartStop extends AppWidgetProvider {

	private boolean recording = false;
	
	public WidgetStartStop() {
		
	}
	
	@Override
	public void onEnabled(Context context) {
		
		// onUpdate reads the state again, so this value holds only until the next update.
		recording = ServiceRecordJourney.isRecording();
		super.onEnabled(context);
		
	}
	
	@Override
	public void onUpdate( Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds ) {
		
		for ( int widgetId : appWidgetIds ) {
			
			RemoteViews remoteViews = new RemoteViews( context.getPackageName(), LayoutRes.widget_startstop );
			
			// Read inside the loop so each widget shows the service state at the moment it is
			// drawn.
			recording = ServiceRecordJourney.isRecording();
			
			PendingIntent pendingIntent;
			
			if ( recording ) {
				
				pendingIntent = PendingIntent.getBroadcast( context, 0, new Intent( "com.talvaria.android.vanguard.recording_notification_stop" ), 0 );
				remoteViews.setTextViewText( IdRes.widget_startstop_tv, context.getResources().getString( StringResourceIds.widget_startstop_tv_stop ) );
				
			}
			else {
				
				Intent startIntent = new Intent( context, ServiceRecordJourney.class );
				startIntent.putExtra( "autostart", false );
				pendingIntent = PendingIntent.getService( context, 0, startIntent, 0 );
				remoteViews.setTextViewText( IdRes.widget_startstop_tv, context.getResources().getString( StringResourceIds.widget_startstop_tv_start ) );
				
			}
			
			// The whole layout is the click target, not only the text view.
			remoteViews.setOnClickPendingIntent( IdRes.widget_startstop_layout, pendingIntent );
			appWidgetManager.updateAppWidget( widgetId, remoteViews );
			
		}
		
	}
	
	public void updateViews( Context context, RemoteViews remoteViews ) {
		
		// Addressing the provider's ComponentName updates all of its widget instances instead of a
		// single id.
		ComponentName widget = new ComponentName( context, WidgetStartStop.class );
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance( context );
		
		appWidgetManager.updateAppWidget( widget, remoteViews );
		
	}
	
}
