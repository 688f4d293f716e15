/*
 * Static HTTP helpers: network checks through ConnectivityManager, GET and POST requests through
 * one lazily created Apache DefaultHttpClient with a thread-safe connection manager, and
 * stream-to-string reading. The GET and POST helpers build an HttpGet or HttpPost, may add Basic
 * authorization and a gzip Accept-Encoding header, and end in executeRequest. executeRequest
 * returns an HttpResult holding either the response stream and status or the caught exception,
 * instead of throwing. The caller owns the returned stream and must read and close it. Bad
 * arguments such as a null URL raise IllegalArgumentException; failures during execution do not.
 */
package com.talvaria.android.wunelliutilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * A helper class for http web requests.
 */
public class HttpRequestHelper {
	private static final String TAG = HttpRequestHelper.class.getSimpleName();
	/**
	 * Charset used for JSON bodies, raw-body compression, decoding in readStreamToString and
	 * HttpRequestWriter's Accept-Charset header and body writer.
	 */
	public static final String ENCODING = "UTF-8";
	public static final int BUFFER_SIZE = 96 * 1024;

	/**
	 * Shared client, created on first use by getHttpClient and reused afterwards. In this class it
	 * is read and written only inside that synchronized method.
	 */
	private static DefaultHttpClient client;

    /**
     * With wifiOnly false, any active network that is both available and connected counts. With
     * wifiOnly true, only Wi-Fi counts. So a phone on mobile data alone gives true for false and
     * false for true. A null context throws IllegalArgumentException.
     */
    public static boolean isNetworkAvailable(Context context, boolean wifiOnly ){
        if(context == null){
            throw new IllegalArgumentException("Null Context Used");
        }
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isActiveConnected = false;
        NetworkInfo networkInfo = null;
        if(!wifiOnly){
            networkInfo = connectivityManager.getActiveNetworkInfo();
            if(networkInfo != null){
                isActiveConnected = networkInfo.isAvailable() && networkInfo.isConnected();
            }
        }

        boolean isWifi = false;
        // Wi-Fi is checked even when wifiOnly is false, so a connected Wi-Fi network counts either
        // way.
        networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if(networkInfo != null){
            isWifi = networkInfo.isAvailable() && networkInfo.isConnected();
        }
        return isWifi || isActiveConnected;
    }

    /**
     * Alias of isNetworkAvailable, with the same wifiOnly rule.
     */
    public static boolean isConnectionAvailable(Context context, boolean wifiOnly) { return isNetworkAvailable(context, wifiOnly); }

    public static boolean isOnline(Context context, boolean wifiOnly) { return isNetworkAvailable(context, wifiOnly); }

    /**
     * Unlike isNetworkAvailable, this requires only isConnected, not isAvailable. A null context
     * fails with NullPointerException rather than IllegalArgumentException.
     */
    public static boolean isWifiConnected(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        return networkInfo != null && networkInfo.isConnected();
    }


	/**
	 * The caller supplies the HttpPost. url is only checked for null or empty; the request goes to
	 * whatever URI pr already carries.
	 */
	public static HttpResult postWithRequest(Context context, String url, boolean rawBody,
                                             boolean compress, HTTPAuthenticator authenticator,
                                             String body, HttpPost pr){
        return HttpRequestHelper.executePost(context, url, rawBody, compress, authenticator, body, pr);
	}


	/**
	 * An HTTP post request.
	 * <p>
	 * @param url The url of the post request.
	 * @return The result of the post request.
	 */
	public static HttpResult createAndPost(Context context, String url, boolean rawBody,
                                           boolean compress, HTTPAuthenticator authenticator,
                                           String body){
		HttpPost pr = new HttpPost(url);
		return HttpRequestHelper.executePost(context, url, rawBody, compress, authenticator, body, pr);
	}

	/**
	 * Same as createAndPost.
	 */
	public static HttpResult post(Context context, String url, boolean rawBody, boolean compress,
	                              HTTPAuthenticator authenticator, String body) {
		return createAndPost(context, url, rawBody, compress, authenticator, body);
	}

	/**
	 * Same as createAndPost.
	 */
	public static HttpResult sendRequest(Context context, String url, boolean rawBody, boolean compress,
	                                     HTTPAuthenticator authenticator, String body) {
		return createAndPost(context, url, rawBody, compress, authenticator, body);
	}

	/**
	 * An HTTP get request.
	 * <p>
	 * @param url The url of the get request.
	 * @return The result of the get request.
	 * @throws IllegalArgumentException when the url is null.
	 */
	public static HttpResult getRequest(Context context, String url, boolean compress){
		if(url == null){
			throw new IllegalArgumentException();
		}
		HttpGet getRequest = new HttpGet(url);
		return HttpRequestHelper.executeRequest(context, getRequest, compress);
	}


    public static HttpResult getRequestWithAuth(
            Context context,
            String url,
            boolean compress,
            HTTPAuthenticator authenticator)
    {
        if(url == null){
            throw new IllegalArgumentException();
        }

        HttpGet getRequest = new HttpGet(url);
        if(authenticator != null) {
            // NO_WRAP keeps the Base64 text free of line breaks, which a header value cannot
            // contain. For user "ann" and password "pw" the header is "Basic YW5uOnB3". getBytes
            // uses the platform default charset.
            getRequest.addHeader(
                    "Authorization",
                    "Basic " + Base64.encodeToString((authenticator.getUsername() + ":" + authenticator.getPassword()).getBytes(), Base64.NO_WRAP));
        }

        return HttpRequestHelper.executeRequest(context, getRequest, compress);
    }

	/**
	 * An HTTP post request.
	 * <p>
	 * @param url The url of the post request.
	 * @param parameters The parameter name, value pairs that are in the body of the post request.
	 * @return The result of the post request.
	 */
	public static HttpResult postForm(Context context, String url, HashMap<String, String> parameters, boolean compress) {
		if(url == null){
			throw new IllegalArgumentException();
		}
        if(parameters == null){
            throw new IllegalArgumentException();
        }
		// Starts as an empty result so that an encoding failure still returns an HttpResult. That
		// result carries the exception, with no stream and status 0.
		HttpResult result = new HttpResult();
		HttpPost httpPost;
		try {
			// Form fields are sent in HashMap iteration order, not in the order they were put.
			httpPost = buildFormPost(url, parameters);
            result = HttpRequestHelper.executeRequest(context, httpPost, compress);
		}
		catch (UnsupportedEncodingException e) {
			Logger.logError(context, TAG, "Argument Encoding Exception on HTTP Request " + e.toString());
			result.setException(e);
		}
		return result;
	}



    /**
     * Uses a plain URLConnection instead of the shared client, so the 20-second timeouts and the
     * headers the other helpers add do not apply here.
     */
    public static String fetchUrlContent(String urlString){
        String returnString = "";
        try {
            URL url = new URL(urlString);
            InputStream stream = url.openConnection().getInputStream();
            returnString = HttpRequestHelper.readStreamToString(stream);
        } catch (Exception e) {
            // Failures yield an empty string
        }
        return returnString;
    }

    /**
     * Decodes the whole stream as UTF-8 in 4096-char reads, whatever charset the server declared,
     * and closes the stream in the finally block. The UnsupportedEncodingException can only come
     * from building the reader, before any reading.
     */
    public static String readStreamToString(InputStream inputStream) throws UnsupportedEncodingException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, HttpRequestHelper.ENCODING));
        StringBuilder stringBuilder = new StringBuilder();
        try {
            char[] buffer = new char[4096];
            int read;
            while ((read = bufferedReader.read(buffer)) != -1) {
                stringBuilder.append(buffer, 0, read);
            }
        }
        catch (IOException e) {
            // A read error gives an empty string, which every caller takes as no content.
            stringBuilder.setLength(0);
            e.printStackTrace();
        }
        finally{
            try{
                inputStream.close();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }



	/**
	 * Executes the http request.
	 * <p>
	 * @param request The request to send when issuing the http request.
	 * @return The response to the request.
	 * @throws IllegalArgumentException if the request object is a null pointer.
	 */
	private static HttpResult executeRequest(Context context, HttpUriRequest request, boolean compress){
		if(request == null){
			throw new IllegalArgumentException();
		}

		HttpResult result = new HttpResult();

		try{
			if(compress){
				// No decompression happens in this class, so with compress true the caller may get
				// gzip-encoded bytes from the result stream.
				request.addHeader("Accept-Encoding", "gzip");
			}
			HttpResponse response = HttpRequestHelper.getHttpClient().execute(request);
			// The status code is set only after the body stream is obtained. Any failure at or
			// before this line therefore leaves the status at 0 with the exception recorded.
			result.setStream(response.getEntity().getContent());
			result.setStatusCode(response.getStatusLine().getStatusCode());
		}
		catch(ConnectTimeoutException e){
			Logger.logError(context, TAG, "Timeout Exception on HTTP Request " + e.toString());
			result.setException(e);
		}
		catch(ClientProtocolException e){
			Logger.logError(context, TAG, "Protocol Exception on HTTP Request " + e.toString());
			result.setException(e);
		}
		catch(IOException e){
			Logger.logError(context, TAG, "IO Exception on HTTP Request " + e.toString());
			result.setException(e);
		}
        catch(Exception e){
            Logger.logError(context, TAG, "Exception on HTTP Request " + e.toString());
            result.setException(e);
        }

		return result;
	}



	/**
	 * Retrieves the shared http client, creating it on first use.
	 * <p>
	 * @return A http client for the application.
	 */
	private static synchronized DefaultHttpClient getHttpClient(){
		DefaultHttpClient returnClient;
		if(HttpRequestHelper.client == null){
			// This first client only supplies default params and a scheme registry for the
			// thread-safe connection manager built below, and is then replaced.
			HttpRequestHelper.client = new DefaultHttpClient();
			ClientConnectionManager mgr = HttpRequestHelper.client.getConnectionManager();
			HttpParams params = HttpRequestHelper.client.getParams();
			// 20000 ms gives 20 seconds to connect, and 20 seconds without data before a socket
			// read fails.
			int timeoutConnection = 20000;
			HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
			int timeoutSocket = 20000;
			HttpConnectionParams.setSoTimeout(params, timeoutSocket);
			HttpRequestHelper.client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, mgr.getSchemeRegistry()), params);
			returnClient = HttpRequestHelper.client;
		}
		else{
			returnClient = HttpRequestHelper.client;
		}
		return returnClient;
	}

	/**
	 * Shared by every POST entry point: it checks url, sets the body, adds Basic authorization if
	 * an authenticator is given, then hands off to executeRequest. With rawBody the body goes
	 * through StringUtils.compress under a Content-Type of "raw". Otherwise it is sent as UTF-8
	 * application/json text.
	 */
	private static HttpResult executePost(Context context, String url, boolean rawBody, boolean compress,
                                          HTTPAuthenticator authenticator, String body, HttpPost request){
		if(StringUtils.isNullOrEmpty(url)){
			throw new IllegalArgumentException("Null or White Space URL");
		}

		HttpResult returnResult = new HttpResult();

		if(rawBody){
            request.addHeader("Content-Type","raw");
			byte[] binaryBody = StringUtils.compress(context, body, HttpRequestHelper.ENCODING);
			ByteArrayEntity binaryContent = new ByteArrayEntity(binaryBody);
			request.setEntity(binaryContent);
		}
		else{
			request.addHeader("Content-Type", "application/json");
			try {
                StringEntity jsonContent = new StringEntity(body, HttpRequestHelper.ENCODING);
                request.setEntity(jsonContent);
			}
			catch (UnsupportedCharsetException e) {
				Logger.logError(context, TAG, "Argument Encoding Exception on HTTP Request " + e.toString());
				returnResult.setException(e);
			}
		}

        if(authenticator != null) {
            request.addHeader(
                    "Authorization",
                    "Basic " + Base64.encodeToString((authenticator.getUsername() + ":" + authenticator.getPassword()).getBytes(), Base64.NO_WRAP));
        }

        returnResult = HttpRequestHelper.executeRequest(context, request, compress);

        return returnResult;
	}

	/**
	 * Initialises a post object from the given url and parameter,value pairs.
	 * <p>
	 * @param url The url of the post request.
	 * @param parameters The parameter, valueItem pairs to send with the request.
	 * @return A posting object that can be used with the http client.
	 */
	private static HttpPost buildFormPost(String url, HashMap<String, String> parameters) throws UnsupportedEncodingException {
		HttpPost httpPost = new HttpPost(url);
		if(parameters != null){
			List<NameValuePair> postBodyParameters = new ArrayList<NameValuePair>(parameters.size());
			for(Map.Entry<String, String> item : parameters.entrySet()){
				BasicNameValuePair pair = new BasicNameValuePair(item.getKey(), item.getValue());
				postBodyParameters.add(pair);
			}
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(postBodyParameters);
			httpPost.setEntity(entity);
		}
		return httpPost;
	}
}
