package com.talvaria.android.wunelliutilities;

import android.content.Context;

import org.apache.commons.io.IOUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * A collection of utilities for working with Strings.
 */
public class StringUtils {

    private final static String TAG = StringUtils.class.getSimpleName();

    public static String defaultEncoding = "UTF-8";
    public static final String DEFAULT_ENCODING = defaultEncoding;

    /**
     * Checks to see whether a String is null or emtpy.
     * @param string String instance which you want to check.
     * @return Status of string, null or non-null.
     */
    public static boolean isNullOrEmpty(String string) {
        // Null, empty and whitespace-only strings all return true, e.g. "  " counts as empty.
        return (string == null || string.isEmpty() || string.trim().equalsIgnoreCase("")
                || string.length() == 0);
    }

    public static boolean isEmpty(String string) { return isNullOrEmpty(string); }

    /**
     * Joins a String array into a String with a defined deliminator.
     * At this point no checks for null values are made within the array.
     *
     * @param array The array of String values to be joined.
     * @param deliminator Character to use between array values.
     * @return The completed joined string.
     */
    public static String join(String[] array, String deliminator) {

        // Each element, the last one included, is followed by the delimiter. Null elements are
        // appended as "null".
        StringBuilder sb = new StringBuilder();
        for (String s : array) {
            sb.append(s);
            sb.append(deliminator);
        }

        // Need to remove the last deliminator
        if (array.length > 0) {
            // Removes the trailing delimiter, e.g. ["a","b"] with "," builds "a,b," and returns "a,b".
            sb.setLength(sb.length() - deliminator.length());
        }

        return sb.toString();
    }

    /**
     * Joins an ArrayList of String values into a String with a defined deliminator.
     * Same as String method but works on ArrayList.
     *
     * @param array The ArrayList of String values to be joined.
     * @param deliminator Character to use between array values.
     * @return The completed joined string.
     */
    public static String join(List<String> array, String deliminator) {

        // toArray fills the presized array, so list order is kept.
        String[] stringArray = new String[array.size()];
        stringArray = array.toArray(stringArray);
        return join(stringArray, deliminator);
    }

    /**
     * Joins an ArrayList of Double values into a String with a defined deliminator.
     *
     * @param array The ArrayList of Double values to be joined.
     * @param deliminator Character to use between array values.
     * @return The completed joined string.
     */
    public static String joinDoubles(List<Double> array, String deliminator) {

        String strings[] = new String[array.size()];

        int i = 0;
        for (Double d : array) {
            // String.valueOf gives "1.0" for 1.0 and "null" for a null entry.
            strings[i] = String.valueOf(d);
            i++;
        }

        return join(strings, deliminator);
    }

    /**
     * Joins an ArrayList of Integer values into a String with a defined deliminator.
     *
     * @param array The ArrayList of Integer values to be joined.
     * @param deliminator Character to use between array values.
     * @return The completed joined string.
     */
    public static String joinIntegers(List<Integer> array, String deliminator) {

        String strings[] = new String[array.size()];

        int i = 0;
        for (Integer d : array) {
            // String.valueOf gives "null" for a null entry.
            strings[i] = String.valueOf(d);
            i++;
        }

        return join(strings, deliminator);
    }

    /**
     * Splits a String into multiple parts, based on a specified deliminator.
     *
     * @param source String to be split.
     * @param deliminator String to be used for splitting.
     * @return ArrayList of String parts of the original.
     */
    public static List<String> split(String source, String deliminator) {

        if (source != null) {
            // deliminator is a regular expression, and trailing empty parts are dropped: "a,,b,"
            // with "," gives ["a","","b"].
            return new ArrayList<>(Arrays.asList(source.split(deliminator)));
        } else {
            // A null source returns null, not an empty list.
            return null;
        }
    }

    /**
     * Compresses a String by using GZIP.
     *
     * @param context An application Context.
     * @param source The String to be compressed.
     * @param encoding The encoding type to be used.
     * @return The compressed byte array.
     */
    public static byte[] compress(Context context, String source, String encoding) {

        GZIPOutputStream zipStream = null;
        // A null source throws NullPointerException here. The buffer grows if the compressed
        // output exceeds source.length().
        ByteArrayOutputStream outStream = new ByteArrayOutputStream(source.length());
        // Stays null if the encoding is unsupported or writing fails, so callers get null, not an
        // exception.
        byte[] compressedBytes = null;

        // Construct the ZIP stream
        try {
            zipStream = new GZIPOutputStream(outStream);
            zipStream.write(source.getBytes(encoding));
            // Closing before toByteArray flushes the deflater and writes the GZIP trailer; reading
            // earlier would give incomplete data.
            zipStream.close();
            compressedBytes = outStream.toByteArray();
            outStream.close();
        } catch (UnsupportedEncodingException e) {
            Logger.logError(context, TAG, "Encoding Exception on Creating Zipped Stream");
            e.printStackTrace();
        } catch (IOException e) {
            Logger.logError(context, TAG, "IO Exception on Creating Zipped Stream");
            e.printStackTrace();
        }

        return compressedBytes;
    }

    /**
     * Decompresses a GZIP zipped InputStream.
     * @param context Application Context.
     * @param inputStream The InputStream to be decompressed.
     * @param encoding The encoding type to be used.
     * @return An uncompressed String.
     */
    public static String decompress(Context context, InputStream inputStream, String encoding) {

        // A null stream is a caller error and throws instead of returning null.
        if (inputStream == null) {
            throw new IllegalArgumentException("Null Stream");
        }

        if(isNullOrEmpty(encoding)) {
            encoding = defaultEncoding;
        }

        ByteArrayOutputStream rawbufferStream = new ByteArrayOutputStream();
        GZIPInputStream gZipStream = null;

        try {
            // The constructor reads the GZIP header, so non-GZIP input fails here and the method
            // returns null.
            gZipStream = new GZIPInputStream(inputStream);
        } catch (IOException e) {
            Logger.logError(context, TAG, "Cannot Create GZIP Stream Encoding Type");
            e.printStackTrace();
        }

        int rawcount = 0;
        // The chunk size does not affect the result, since only rawcount bytes are copied each
        // pass.
        byte[] rawbuffer = new byte[17];
        String result = null;

        if(gZipStream != null) {

            try {
                // read returns -1 at end of stream; the > 0 test also stops on a zero-length read.
                while ((rawcount = gZipStream.read(rawbuffer)) > 0) {
                    rawbufferStream.write(rawbuffer, 0, rawcount);
                }
            } catch (IOException e) {
                // A read error returns null, as input that is not GZIP does.
                Logger.logError(context, TAG, "IO Exception on Reading GZip Stream");
                e.printStackTrace();
                IOUtils.closeQuietly(gZipStream);
                return null;
            }

            try {
                gZipStream.close();
                rawbufferStream.close();
            } catch (IOException e) {
                Logger.logError(context, TAG, "IO Exception on closing Streams");
                e.printStackTrace();
            }

            try {
                result = new String(rawbufferStream.toByteArray(), encoding);
            } catch (UnsupportedEncodingException e) {
                Logger.logError(context, TAG, "Unknown Encoding Type");
                e.printStackTrace();
            }
            // Append a closing brace if the result does not end with one
            if(result != null && !result.isEmpty() && !result.substring(result.length() - 1).equalsIgnoreCase("}")) {
                // E.g. {"a":1 becomes {"a":1}, while {"a":1} is left as is.
                result += "}";
            }
        }

        return result;
    }

    /**
     * Gets a String from a given InputStream, using the given encoding.
     *
     * @param context The calling context
     * @param inputStream The InputStream to read from.
     * @param encoding The encoding type to use.
     * @return A String.
     */
    public static String readStringFromStream(
            Context context, InputStream inputStream, String encoding) {

        if (inputStream == null) {
            throw new IllegalArgumentException("Null Stream");
        }

        if(isNullOrEmpty(encoding)) {
            encoding = defaultEncoding;
        }

        // On success this method closes the caller's stream. On any exception it returns null.
        InputStream instream = inputStream;
        String result = null;

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(instream, encoding), 8);
            StringBuilder sb = new StringBuilder();

            String line;
            // readLine strips line terminators, so lines are joined with no separator: "a\nb"
            // gives "ab".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            instream.close();
            result = sb.toString();

        } catch (IOException e) {
            Logger.logError(context, TAG, "IO Exception on HTTP Content Conversion " + e.toString());

        } catch (Exception e) {
            // Any other exception also yields null instead of propagating.
            Logger.logError(context, TAG, "Buffer Error whilst converting result " + e.toString());
        }

        return result;
    }

    public static String readString(Context context, InputStream inputStream, String encoding) {
        return readStringFromStream(context, inputStream, encoding);
    }

    /**
     * Reads a byte array from an InputStream.
     *
     * @param context The calling Context.
     * @param inputStream The InputStream to read byte array from.
     * @return Returns a byte array. Maybe empty, but not null.
     */
    public static byte[] readBytes(Context context, InputStream inputStream) {

        // The stream is not closed here. On a read error, the bytes read so far are returned.
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;

        try {

            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }

        } catch (IOException e) {
            Logger.logError(context, TAG, "Error reading from stream");
            e.printStackTrace();
        }

        return byteBuffer.toByteArray();
    }

    /**
     * Returns only the suffix, not the number: 1 gives "st", 22 gives "nd", 12 gives "th", -1
     * gives "th".
     */
    public static String ordinalSuffix(int i) {
        String suffix;
        if (i % 100 >= 11 && i % 100 <= 13) {
            suffix = "th"; // 11th, 12th, 13th
        } else {
            switch (i % 10) {
                case 1:
                    suffix = "st";
                    break;
                case 2:
                    suffix = "nd";
                    break;
                case 3:
                    suffix = "rd";
                    break;
                default:
                    suffix = "th";
            }
        }
        return suffix;
    }


}
