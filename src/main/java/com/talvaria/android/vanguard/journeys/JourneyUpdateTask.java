/*
 * Fetches one journey from the server on a background thread and rewrites the local journey row,
 * sub-scores and events from the reply, or removes the journey locally when the server reports
 * status -999. doInBackground builds a retrieve request for the stored journeyId, posts it as JSON
 * and branches on the returned journey's status. It returns a (code, message) pair, where 1 means
 * success and 0 means failure. onPostExecute hands that pair to deliverResult, which picks the
 * listener callback on the UI thread.
 */
package com.talvaria.android.vanguard.journeys;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;

import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.sqlite.ContentProviderVanguard;
import com.talvaria.android.vanguard.sqlite.ProviderJourneys;
import com.talvaria.android.vanguard.sqlite.ProviderPulses;
import com.talvaria.android.vanguard.sqlite.ProviderSubScores;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.vanguard.webservicepojo.Event;
import com.talvaria.android.vanguard.webservicepojo.GetJourneysRequest;
import com.talvaria.android.vanguard.webservicepojo.GetJourneysResponse;
import com.talvaria.android.vanguard.webservicepojo.Journey;
import com.talvaria.android.vanguard.webservicepojo.SubScoreKeyValuePair;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.StringUtils;

import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * AsyncTask that re-requests a single Journey from the Server and stores
 * the returned Journey, Sub-Scores and Events locally
 * 
 */

public class JourneyUpdateTask extends AsyncTask<Void, Void, Pair<Integer, String>> {

	private Context context;
	private long journeyId;
	/**
	 * Timestamps are parsed with this shared pattern, which ends in a zone field. Zone strings are
	 * built separately from the last six characters of the same text, so a suffix "+01:00" is
	 * stored as "GMT+01:00".
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.getDefault());
	/**
	 * May be null, in which case deliverResult reports nothing.
	 */
	JourneyUpdateListener listener;

	/**
	 * The journeyId given here is the only journey requested, and it is also the key used when the
	 * server asks for deletion.
	 */
	public JourneyUpdateTask(Context context, long journeyId, JourneyUpdateListener listener) {
		this.context = context;
		this.journeyId = journeyId;
		this.listener = listener;
	}

	@Override
	protected Pair<Integer, String> doInBackground(Void... arg0) {

		// The first part of the pair is the token and the second is the guid; together they build
		// the authenticator for the POST.
		Pair<String, String> credentials = SettingsUtils.getUserTokenAndGuid(context);
		HTTPAuthenticator auth = new HTTPAuthenticator(credentials.first, credentials.second);
		GetJourneysRequest request = new GetJourneysRequest();

		request.setUsertoken(UserProviderUtils.getCurrentUserName(context));

		// A single-element list, so the response is expected to hold at most one journey.
		List<Long> reqJourneyIds = new ArrayList<Long>();
		reqJourneyIds.add(journeyId);

		request.setJourneysRequestType(GetJourneysRequest.JOURNEYS_REQUEST_TYPE_RETRIEVE);
		request.setRequestedPhoneJourneyIds(reqJourneyIds);
		// Pulses are requested back, along with the sub-score types read from the integer array
		// resource.
		request.setReturnPulses(true);
		request.setSubScoreTypes(JourneyStore.getSubScoreTypes(context));

		json.JsonConverter conv = new json.JsonConverter();
		String json = conv.toJson(request);

		// The request is sent only when JSON was produced and a network is available, honouring
		// the wifi-only upload setting.
		if (!StringUtils.isNullOrEmpty(json) && HttpRequestHelper.isNetworkAvailable(context, SettingsUtils.isWifiOnlyUpload(context))) {
			String url = SettingsUtils.getWebserviceUrl(context) + "/journey/get";

			HttpResult result = HttpRequestHelper.createAndPost(context, url, false, false, auth, json);

			// A null result, or one carrying an exception, yields "HTTP Request failed". Any
			// status other than 200 yields "HTTP Bad Request".
			if (result != null && result.getException() == null) {

				if (result.getStatusCode() == HttpURLConnection.HTTP_OK) {

					String jsonResult = StringUtils.readStringFromStream(context, result.getStream(), StringUtils.defaultEncoding);
					GetJourneysResponse jResponse = conv.fromJson(jsonResult, GetJourneysResponse.class);

					if (jResponse.getResultcode() == 1) {

						List<Journey> journeys = jResponse.getJourneys();
						// The reply is applied only when it holds exactly one journey.
						if (journeys != null && journeys.size() == 1) {
							Journey jny = journeys.get(0);

							// Statuses 1 and -40 both rewrite the local row, -999 deletes the
							// journey, and any other status changes nothing.
							switch ((int) jny.getStatus()) {
								case -40:
								case 1:

									ContentValues journeyUpdate = new ContentValues();
									ContentResolver resolver = context.getContentResolver();
									long startTime = 0;
									String startTimeZone;
									long endTime = 0;
									String endTimeZone;

									Bundle options = new Bundle();
									options.putString(ServiceRetrieveJourney.TASK_NAME_EXTRA, "AsyncTaskUpdateJourney");
									options.putLong("journey_id", journeyId);

									// Prepare the Start Time String
									try {
										startTime = dateFormat.parse(jny.getLocalStartDate()).getTime();
										// The zone is the last six characters of the date string,
										// so this assumes an offset suffix such as "+01:00".
										startTimeZone = "GMT" + jny.getLocalStartDate().substring(jny.getLocalStartDate().length() - 6);
									} catch (ParseException pe) {
										Logger.logErrorWithTrace(context, "AsyncTaskUpdateJourney", "Date String Parsing Exception on Start Time: " + jny.getLocalStartDate(), pe);
										pe.printStackTrace();
										return new Pair<Integer, String>(0, "Failed to parse start time");
									}

									// Prepare the End Time String
									try {
										endTime = dateFormat.parse(jny.getLocalEndDate()).getTime();
										endTimeZone = "GMT" + jny.getLocalEndDate().substring(jny.getLocalEndDate().length() - 6);
									} catch (ParseException pe) {
										Logger.logErrorWithTrace(context, "AsyncTaskUpdateJourney", "Date String Parsing Exception on End Time: " + jny.getLocalEndDate(), pe);
										return new Pair<Integer, String>(0, "Failed to parse start time");
									}

									journeyUpdate.put("a", jny.getPhoneJourneyID());

									journeyUpdate.put("b", startTime);
									journeyUpdate.put("c", startTimeZone);

									journeyUpdate.put("e", endTime);
									journeyUpdate.put("f", endTimeZone);

									journeyUpdate.put("d", jny.getStartPoint());
									journeyUpdate.put("g", jny.getEndPoint());
									journeyUpdate.put("h", jny.getTotalDuration());
									journeyUpdate.put("i", jny.getTotalDistance());
									journeyUpdate.put("k", 0);

									// Either branch leaves no pulses for the journey. When the
									// server supplies a polyline, the pulses are deleted directly.
									// Otherwise storePolyline encodes the stored pulses into
									// column t and then deletes them.
									if (!StringUtils.isNullOrEmpty(jny.getPolyline())) {
										Logger.logVerbose(context, "AsyncTaskUpdateJourney", "Polyline fetched from server");
										journeyUpdate.put("t", jny.getPolyline());
										JourneyStore.deletePulses(context, jny.getPhoneJourneyID());
									} else {
										Logger.logWarn(context, "AsyncTaskUpdateJourney", "No Polyline received from server!");
										JourneyStore.storePolyline(context, jny.getPhoneJourneyID());
									}

									// Both branches set column j to 6, the value that
									// JourneyStore's counts and totals select. Status -40 also
									// stores the invalid reason code and its text.
									if (jny.getStatus() == 1) {
										journeyUpdate.put("j", 6);
									} else {
										journeyUpdate.put("j", 6);
										journeyUpdate.put("w", jny.getInvalidReasonEnum());
										journeyUpdate.put("x", jny.getInvalidReason());

										// A PASSENGER reason (value 15) also starts
										// ServiceSyncJourneys.
										if (jny.getInvalidReasonEnum() == JourneyInvalidReason.PASSENGER.getValue()) {
											Intent intent = new Intent(context, ServiceSyncJourneys.class);
											context.startService(intent);
										}
									}

									// Each sub-score becomes its own row, linked to the journey by
									// the phone journey ID in column c.
									if (jny.getSubscores() != null && jny.getSubscores().size() > 0) {

										for (SubScoreKeyValuePair score : jny.getSubscores()) {

											ContentValues values = new ContentValues();
											values.put("a", score.getKey());
											values.put("b", score.getValue());
											values.put("c", jny.getPhoneJourneyID());

											context.getContentResolver().insert(ProviderSubScores.insertSubscoreUri, values);
										}
									}

									Uri journeyUri = Uri.parse(ProviderJourneys.getJourneyUri + "/" + jny.getPhoneJourneyID());
									// The row is updated by a path ID, so nothing changes if no
									// local journey has that ID.
									resolver.update(journeyUri, journeyUpdate, null, null);

									// Delete the same journey's events
									String eventWhere = "a = " + jny.getPhoneJourneyID();
									// Existing events are cleared before the reply's events are
									// inserted, so repeating the task does not duplicate them.
									context.getContentResolver().delete(ContentProviderVanguard.eventsUri, eventWhere, null);

									// Store current events

									List<Event> events = jny.getEvents();
									if (events != null) {

										for (Event pojoEvent : events) {

											// The same ContentValues is reused for event rows.
											// Clearing it stops the journey's columns from being
											// copied into each event.
											journeyUpdate.clear();

											long tsEvt_Start;
											String tzStart;

											try {
												tsEvt_Start = dateFormat.parse(pojoEvent.getLocalDTM()).getTime();
												tzStart = "GMT" + pojoEvent.getLocalDTM().substring(pojoEvent.getLocalDTM().length() - 6);
											} catch (ParseException pe) {
												Logger.logErrorWithTrace(context, "AsyncTaskUpdateJourney",
														String.format("Unable to Parse Date String from JSON Event: %s, expecting format: %s", pojoEvent.getLocalDTM(),
																dateFormat.toPattern()), pe);
												// An event with an unparsable time is logged and
												// skipped, and the rest are still stored.
												continue;
											}

											journeyUpdate.put("a", jny.getPhoneJourneyID());
											journeyUpdate.put("e", tsEvt_Start);
											journeyUpdate.put("f", tzStart);
											journeyUpdate.put("c", pojoEvent.getLatitude());
											journeyUpdate.put("d", pojoEvent.getLongitude());
											journeyUpdate.put("b", pojoEvent.getEventType());
											journeyUpdate.put("g", pojoEvent.getLimit());
											journeyUpdate.put("h", pojoEvent.getActual());

											context.getContentResolver().insert(ContentProviderVanguard.eventsUri, journeyUpdate);
										}
									}

									break;

								case -999:

									// Deletion uses the requested journeyId, and it also marks the
									// journeys as changed.
									String journeyWhere = "a = " + journeyId;

									// Remove the journey's events, pulses and the journey itself
									context.getContentResolver().delete(ContentProviderVanguard.eventsUri, journeyWhere, null);
									// Pulses and the journey row are deleted by path ID, while
									// events are deleted through the where clause.
									context.getContentResolver().delete(Uri.parse(ProviderPulses.pulsesUri + "/" + journeyId), null, null);
									context.getContentResolver().delete(Uri.parse(ProviderJourneys.getJourneyUri + "/" + journeyId), null, null);
									SettingsUtils.markJourneysChanged(context, true);

									break;
							}
						}
					}

				} else {
					return new Pair<Integer, String>(0, "HTTP Bad Request");
				}

			} else {
				return new Pair<Integer, String>(0, "HTTP Request failed");
			}

		} // END network check

		return new Pair<Integer, String>(1, "AsyncTaskUpdateJourney success");
	}

	@Override
	protected void onPostExecute(Pair<Integer, String> result) {
		// Runs on the UI thread, so listener callbacks can touch views.
		deliverResult(result);
	}

	/**
	 * Delivers the Async Result to the currently registered listener
	 * 
	 * @param result
	 *          - The Async Status
	 */
	protected void deliverResult(Pair<Integer, String> result) {

		// With no listener, or a null context, the result is dropped.
		if (context != null && listener != null) {

			// Only code 1 counts as success. Every failure path in doInBackground returns 0
			// together with a message.
			if (result.first == 1) {
				listener.onSuccess(result.second);
			} else {
				listener.onFailure(result.second);
			}

		}
	}

}
