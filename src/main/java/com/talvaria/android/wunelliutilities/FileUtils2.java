/*
 * Static byte and file helpers: GZIP and ZIP compression, AES encryption with a 32-byte key, reads
 * and writes of app-private and external files, an MD5 hex digest, and assembly of an upload
 * password from two bundled asset files. Most methods catch their own exceptions, log through
 * Logger.logErrorAuto, and return null, false, an empty array or an empty string instead of
 * throwing. buildUploadKey reads both assets whole through readStream, then combineKeys cuts four
 * 16-byte slices with copyRange and XORs them in pairs. Logger.sendLogEmail passes that key to
 * zipFiles as the archive password.
 */
package com.talvaria.android.wunelliutilities;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.io.IOUtils;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

public class FileUtils2 {

    /**
     * Encodes the string with the platform default charset, then delegates; returns null on the
     * same failures as compressBytes.
     */
    public static byte[] compress(Context context, String string) {
        return compressBytes(context, string.getBytes());
    }

    public static byte[] compressBytes(Context context, byte[] bytes) {
        // The input length is only an initial capacity; the buffer grows if the output is larger.
        ByteArrayOutputStream os = new ByteArrayOutputStream(bytes.length);
        GZIPOutputStream gs = null;
        try {
            gs = new GZIPOutputStream(os);
            gs.write(bytes);
            // Closing the GZIP stream before toByteArray is required, because close writes the
            // remaining deflated data and the trailer; reading the buffer first would give a
            // truncated stream.
            gs.close();
            byte[] compressed = os.toByteArray();
            os.close();
            return compressed;
        } catch (IOException e) {
            Logger.logErrorAuto(context, "GZIP compression failure.");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Streams inputFile through a 1024-byte buffer into a GZIP-compressed outputFile, and returns
     * true only when every step completes.
     */
    public static boolean gzipFile(Context context, File inputFile, File outputFile) {
        byte[] buffer = new byte[1024];
        int length;

        FileOutputStream fileOutputStream = null;
        GZIPOutputStream gzipOutputStream = null;
        FileInputStream fileInputStream = null;
        try {
            fileOutputStream = new FileOutputStream(outputFile);
            gzipOutputStream = new GZIPOutputStream(fileOutputStream);
            fileInputStream = new FileInputStream(inputFile);

            // read returns -1 at end of file, which ends the loop.
            while ((length = fileInputStream.read(buffer)) > 0) {
                gzipOutputStream.write(buffer, 0, length);
            }

            fileInputStream.close();
            // finish writes the trailer before close. The finally block then closes all three
            // streams quietly again, which also covers the exception path where the explicit
            // closes never ran.
            gzipOutputStream.finish();
            gzipOutputStream.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(fileInputStream);
            IOUtils.closeQuietly(gzipOutputStream);
            IOUtils.closeQuietly(fileOutputStream);
        }
        return false;
    }

    /**
     * Adds every file in inputFiles to the archive at outputFile using DEFLATE at normal level,
     * and returns false if zip4j throws a ZipException.
     */
    public static boolean zipFiles(Context context, ArrayList<File> inputFiles, File outputFile, String filePassword) {
        try {
            ZipFile zipFile = new ZipFile(outputFile);
            ArrayList<File> filesToAdd = inputFiles;
            ZipParameters parameters = new ZipParameters();
            parameters.setCompressionLevel(CompressionLevel.NORMAL);
            parameters.setCompressionMethod(CompressionMethod.DEFLATE);

            // Only a null password turns encryption off; an empty string still takes this branch
            // and gets AES-256 entries.
            if (filePassword != null) {
                zipFile.setPassword(filePassword.toCharArray());
                parameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
                parameters.setEncryptFiles(true);
                parameters.setEncryptionMethod(EncryptionMethod.AES);
            }
            zipFile.addFiles(filesToAdd, parameters);
            return true;
        } catch (ZipException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Encrypts with the provider's default transformation for the name AES, and returns null after
     * logging any of the listed failures.
     */
    @SuppressLint("TrulyRandom")
    public static byte[] encrypt(Context context, SecretKey key, byte[] inputBytes) {
        byte[] encryptedBytes = null;
        try {
            Cipher c = Cipher.getInstance("AES");
            c.init(Cipher.ENCRYPT_MODE, key);
            encryptedBytes = c.doFinal(inputBytes);
        } catch (NoSuchAlgorithmException e) {
            Logger.logErrorAuto(context, "Encryption error - No Such Algorithm");
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            Logger.logErrorAuto(context, "Encryption error - Padding");
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            Logger.logErrorAuto(context, "Encryption error - Invalid Key Exception");
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            Logger.logErrorAuto(context, "Encryption error - Illegal Block Size");
            e.printStackTrace();
        } catch (BadPaddingException e) {
            Logger.logErrorAuto(context, "Encryption error - Bad Padding Exception");
            e.printStackTrace();
        }
        return encryptedBytes;
    }


    /**
     * Mirrors encrypt. A null key skips the cipher and returns null, as do the logged failures; a
     * key that does not match the encrypting one commonly surfaces as BadPaddingException.
     */
    public static byte[] decrypt(Context context, SecretKey key, byte[] encryptedBytes) {
        byte[] bytes = null;
        if (key != null) {
            try {
                Cipher c = Cipher.getInstance("AES");
                c.init(Cipher.DECRYPT_MODE, key);
                bytes = c.doFinal(encryptedBytes);
            } catch (NoSuchAlgorithmException e) {
                Logger.logErrorAuto(context, "Decryption error - No Such Algorithm");
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                Logger.logErrorAuto(context, "Decryption error - NoSuchPaddingException");
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                Logger.logErrorAuto(context, "Decryption error - InvalidKeyException");
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                Logger.logErrorAuto(context, "Decryption error - IllegalBlockSizeException");
                e.printStackTrace();
            } catch (BadPaddingException e) {
                Logger.logErrorAuto(context, "Decryption error -BadPaddingException");
                e.printStackTrace();
            }
        }
        return bytes;
    }

    /**
     * Arrays.copyOf pads with zero bytes or truncates, so the key is always 32 bytes, an AES-256
     * length; a 20-byte input gets 12 zero bytes appended, and a 40-byte input keeps its first 32.
     */
    public static SecretKey makeKey(byte[] encodedKey) {
        byte[] copiedKey = Arrays.copyOf(encodedKey, 32);
        return new SecretKeySpec(copiedKey, "AES");
    }


    /**
     * Reads a whole file from app-private storage. The result starts as an empty array, so a
     * missing file or a read failure yields length 0 instead of null.
     */
    public static byte[] readFile(Context context, String fileName) {
        byte[] result = new byte[0];
        FileInputStream fis = null;
        try {
            // Attempt to open the input file with the passed file name
            fis = context.openFileInput(fileName);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;

            // Attempt to read in the file as raw bytes
            while ((length = fis.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }

            // Return the contents as bytes
            result = os.toByteArray();
        } catch (FileNotFoundException e) {
            Logger.logErrorAuto(context, "Read File error - " + fileName);
            e.printStackTrace();
        } catch (IOException e) {
            Logger.logErrorAuto(context, "IO File error - " + fileName);
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(fis);
        }
        return result;
    }

    /**
     * Creates or overwrites fileName in app-private storage; MODE_PRIVATE replaces any existing
     * content rather than appending.
     */
    public static void writeFile(Context context, String fileName, byte[] ciphertextBytes) {
        try {
            FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(ciphertextBytes);
            fos.close();
        } catch (IOException e) {
            Logger.logErrorAuto(context, "IO Write File error - " + fileName);
            e.printStackTrace();
        }
    }

    /**
     * File.length returns 0 when the path does not exist, so a missing file and an empty one look
     * the same.
     */
    public static long fileLength(String fullPath) {
        File file = new File(fullPath);
        return file.length();
    }

    /**
     * Builds the path under the app's internal files directory, so it measures the same files that
     * readFile and writeFile use.
     */
    public static long internalFileLength(Context context, String fileName) {
        File file = new File(context.getFilesDir().getAbsolutePath() + "/" + fileName);
        return fileLength(file.getAbsolutePath());
    }

    /**
     * Overwrites fileName in the app's external files directory; errors are logged, and the stream
     * is closed quietly in finally.
     */
    public static void writeExternalFile(Context context, String fileName, byte[] bytes) {
        FileOutputStream fos = null;
        try {
            File file = new File(context.getExternalFilesDir(""), fileName);
            fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.close();
        } catch (FileNotFoundException e) {
            Logger.logErrorAuto(context, "External File Not Found Exception - " + fileName);
            e.printStackTrace();
        } catch (IOException e) {
            Logger.logErrorAuto(context, "External IO Exception - " + fileName);
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(fos);
        }
    }


    /**
     * Builds the upload key from the "random1" and "random2" asset files.
     * 16-byte slices are taken from both files at the offsets given in randomIntArray
     * and XORed together into a 32-byte key.
     * Returns an empty string if the asset files cannot be read.
     */

    public static String buildUploadKey(Context c, int[] randomIntArray) {
        //create byte arrays from our random file
        byte[] text1Bytes;
        byte[] text2Bytes;
        InputStream assetsFileStream = null;
        try {

            //read in our text1 file from assets -- open the file for reading
            assetsFileStream = c.getAssets().open("random1");
            // A missing asset and a null stream both end in the catch below, which returns an
            // empty string.
            if (assetsFileStream == null)             //if the assets file stream is null
            {
                throw new IOException();
            }
            text1Bytes = readStream(c, assetsFileStream);   //read the assets file
            // The first stream is closed before the variable is reused, since finally only closes
            // whichever stream the variable holds last.
            assetsFileStream.close();

            //read in our text2 file from assets -- open the file for reading
            assetsFileStream = c.getAssets().open("random2");
            if (assetsFileStream == null)             //if the assets file stream is null
            {
                throw new IOException();
            }
            text2Bytes = readStream(c, assetsFileStream);   //read the assets file
            assetsFileStream.close();
        } catch (IOException e) {
            //we had a problem reading in our file - log an error and return an empty string
            Logger.logErrorAuto(c, "Error reading upload key byte stream from random files");

            return "";
        } finally {
            IOUtils.closeQuietly(assetsFileStream);
        }
        //combine the two byte arrays into the key using the supplied offsets

        String keyAsString = "";
        // readStream returns whatever it read before an error, so an empty asset or an early read
        // failure shows up here as a zero-length array.
        if (text1Bytes.length > 0 && text2Bytes.length > 0) {
            keyAsString = combineKeys(text1Bytes, text2Bytes, randomIntArray);     //get the combined key string built using our two random files and the supplied offsets
        } else {
            //bytes were not read properly - return an empty string
            Logger.logErrorAuto(c, "Error reading upload key byte stream from file");
        }

        //return our key string
        return keyAsString;
    }

    /**
     * Reads to the end of the stream in 1024-byte chunks. On an IOException it keeps the bytes
     * read so far and returns them rather than failing. The caller opens and closes the stream.
     */
    private static byte[] readStream(Context c, InputStream is) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte buffer[] = new byte[1024];
        int length = 0;
        try {
            while ((length = is.read(buffer)) != -1) {       //while we have bytes to read, read them into the buffer
                os.write(buffer, 0, length);                //write the buffer to the byte array output stream
            }
        } catch (IOException e) {
            Logger.logErrorAuto(c, "getBytesFromInputStream IO Exception");
            e.printStackTrace();
        }
        byte bytes[] = os.toByteArray();                  //we have our bytes from the input stream

        return bytes;
    }

    /**
     * Entries [0] and [1] of randomNumList are offsets into the first file, and [3] and [2] are
     * offsets into the second. Bytes 0-15 of the result are slice(file1,[0]) XOR slice(file2,[3]),
     * and bytes 16-31 are slice(file2,[2]) XOR slice(file1,[1]). The array needs at least 4
     * entries, and each offset must leave 16 bytes before the end of its file; otherwise an
     * ArrayIndexOutOfBoundsException propagates, because buildUploadKey catches only IOException.
     */
    private static String combineKeys(byte[] text1Bytes, byte[] text2Bytes, int[] randomNumList) {
        int i;
        //we extract 16 byte keys from the supplied numbers and the individual strings
        byte[] key1 = copyRange(text1Bytes, randomNumList[0], 16);
        byte[] key2 = copyRange(text2Bytes, randomNumList[3], 16);
        byte[] key3 = copyRange(text2Bytes, randomNumList[2], 16);
        byte[] key4 = copyRange(text1Bytes, randomNumList[1], 16);

        //we now combine these keys to make 1
        byte[] finalKey = new byte[32];

        for (i = 0; i < 16; i++) {
            // For example, if key1[0] is 0x0F and key2[0] is 0xF0, then finalKey[0] is 0xFF.
            finalKey[i] = (byte) (key1[i] ^ key2[i]);
        }
        for (i = 0; i < 16; i++) {
            finalKey[i + 16] = (byte) (key3[i] ^ key4[i]);
        }

        //final key is now made up of 32 bytes

        String actualKeyString = new String(finalKey);     //return string version of key string

        return actualKeyString;
    }

    /**
     * The third argument is a length, so copyRange(a, 10, 16) returns a[10] through a[25].
     */
    private static byte[] copyRange(byte[] sourceArray, int startIndex, int offset) {
        byte[] smallerByteArray = new byte[offset];   //define our small byte array
        int smallerIndex = 0;                       //smaller byte array index

        for (int i = startIndex; i < (startIndex + offset); i++) {
            smallerByteArray[smallerIndex] = sourceArray[i];
            smallerIndex++;
        }
        return smallerByteArray;
    }


    /**
     * Returns the 32-character lowercase hex MD5 of the string's default-charset bytes, or an
     * empty string if MD5 is unavailable.
     */
    public static String md5(String str) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(str.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF maps a negative byte into 0-255 before formatting, and the
                // loop pads single digits: byte -1 gives ff, and byte 10 gives a, which is padded
                // to 0a.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        }
        return "";
    }
}
