/*
 * Performs a local user deactivation on a background thread, then on the main thread reports
 * success or failure to the listener of the UserSessionManager it was built with, reading that
 * manager's package-private context and listener fields.
 */
package com.talvaria.android.vanguard.users;

import android.os.AsyncTask;

	/**
	 * Calls UserProviderUtils.deactivateUser for id 999 in the background and
	 * reports the outcome to the manager's listener.
	 *
	 */
	class DelayTask extends AsyncTask<Object, Integer, Boolean> {
		
		final UserSessionManager manager;
		
		DelayTask(UserSessionManager userSessionManager) {
			this.manager = userSessionManager;
		}
		
		@Override
		protected Boolean doInBackground(Object... params) {
			return sleepOneSecond(params);
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			notifyResult(result);
		}
		
		protected Boolean sleepOneSecond(Object... params){
			try{
				UserProviderUtils.deactivateUser(manager.context,999);
			}catch(Exception e){
				// Any exception becomes false, which is reported as onDelayFailed instead of
				// escaping the task.
				return false;
			}
			return true;
		}
		
	    protected void notifyResult(Boolean resultData){
	        if (resultData.booleanValue() == true){
	        	manager.listener.onDelayCompleted(null);
	        }else{
	        	manager.listener.onDelayFailed(null);
	        }
	    }
	}
