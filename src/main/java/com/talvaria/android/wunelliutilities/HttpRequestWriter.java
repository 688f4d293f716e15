/*
 * Sends one request over HttpURLConnection and reads its reply. The constructor sets timeouts,
 * method, Basic authorization, device and user-token headers and a JSON content type, then opens
 * the output stream, which connects. write and writeHeader add text to the request body.
 * readResponse flushes and closes the writer, reads the status and body, and disconnects. Calls
 * must follow that order, and readResponse can run only once, because it closes the writer and the
 * connection.
 */
package com.talvaria.android.wunelliutilities;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.MessageFormat;

public class HttpRequestWriter {

    private static final String TAG = HttpRequestWriter.class.getSimpleName();

    private final URL url;
    private final HttpURLConnection connection;
    private final OutputStream outputStream;
    private final PrintWriter writer;

    /**
     * authenticator must not be null, since its username and password are read unconditionally.
     * The connect timeout is 15 seconds and the read timeout 10 seconds.
     */
    public HttpRequestWriter(Context context,
            URL url, HTTPAuthenticator authenticator, String method, String deviceId, String userToken)
            throws IOException {

        this.url = url;
        Logger.logDebug(context, TAG, "Creating httpUrlUtility for url:" + url.toString());
        connection = (HttpURLConnection)url.openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod(method);

        connection.setRequestProperty(
                "Authorization",
                "Basic " + Base64.encodeToString((authenticator.getUsername() + ":" + authenticator.getPassword()).getBytes(), Base64.NO_WRAP));
        connection.setRequestProperty("Accept-Charset", HttpRequestHelper.ENCODING);
        connection.setRequestProperty("X-DeviceID", deviceId);
        connection.setRequestProperty("X-UserToken", userToken);
        // Redirects are not followed, so a 302 reaches readResponse as is, and readResponse
        // accepts it like a 200.
        connection.setInstanceFollowRedirects(false);

        connection.setRequestProperty("Content-Type", "application/json");
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setDoOutput(true);


        // Opening the output stream connects. Every request property must therefore be set before
        // this line; setting one afterwards throws IllegalStateException.
        this.outputStream = connection.getOutputStream();
        // Auto-flush acts only on println, printf and format. Text added through write and
        // writeHeader stays buffered until readResponse flushes it.
        writer =  new PrintWriter(new OutputStreamWriter(outputStream, HttpRequestHelper.ENCODING), true);

    }

    /**
     * Adds a "name: value" line ending in CRLF to the request body through the writer. It does not
     * set an HTTP header on the connection.
     */
    public void writeHeader(String name, String value) {
        writer.append(name).append(": ").append(value).append("\r\n");
    }

    public void write(String data) {
        writer.append(data);
    }

    public HttpResponseInfo readResponse(Context context) throws IOException {

        writer.flush();
        writer.close();

        HttpResponseInfo response = new HttpResponseInfo();

        int responseCode;
        String msg;
        try {
            // Reading the status completes the request. If that fails, the connection is
            // disconnected before the exception is rethrown.
            responseCode = connection.getResponseCode();
            msg = connection.getResponseMessage();
        } catch (IOException e) {
            connection.disconnect();
            throw e;
        }
        response.setStatusCode(responseCode);
        response.setHeaders(connection.getHeaderFields());

        // Only 200 and 302 yield a response. Any other status, such as 404, disconnects and throws
        // an IOException reading "<url> failed with HTTP status: 404".
        if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
            try {
                final BufferedInputStream is =
                        new BufferedInputStream(connection.getInputStream());

                final BufferedReader reader =
                        new BufferedReader(new InputStreamReader(is));

                final StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Each line, including the last, gets a trailing newline. The reader uses the
                    // platform default charset, not ENCODING.
                    sb.append(line).append("\n");
                }
                reader.close();
                response.setBody(sb.toString());
            } finally {
                connection.disconnect();
            }

        } else {
            Logger.logInfo(context, TAG, "msg:" + msg);
            connection.disconnect();
            throw new IOException(MessageFormat
                    .format("{0} failed with HTTP status: {1}", url,
                            responseCode));
        }
        return response;
    }


}
