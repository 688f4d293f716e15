/*
 * Moves file bytes between streams, content URIs and disk, optionally re-encoding images through
 * ImageUtils and encrypting or decrypting with a key derived on the device. Most paths read
 * everything into one byte array with readStreamBytes or readFileBytes, transform it, then pass it
 * to encryptBytesToFile or writeBytesToFile. Encryption and decryption both go through
 * generateKeyBytes and createCipher, so one algorithm string names the key generator, the key spec
 * and the cipher transformation alike. Failures are logged through Logger and mostly surface as a
 * null result or a missing file rather than an exception, while copyUriToFile and computeMd5 throw
 * instead.
 */
package com.talvaria.android.wunelliutilities;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.Collection;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.io.FileUtils;

public class FileCryptUtils {
    private static final String TAG = FileCryptUtils.class.getSimpleName();


    /**
     * Resolves a filesystem path. Content URIs are looked up in the MediaStore DATA column of the
     * first row, and file URIs use their path part. Any other scheme, a provider without that
     * column, a null cursor or an empty cursor gives null. The scheme test ignores case.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String filePath = null;
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            String[] projection = { MediaStore.MediaColumns.DATA };
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                try {
                    final int column_index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // getColumnIndex gives -1 when the provider has no DATA column, and
                    // moveToFirst is false for an empty result, so both must pass before getString
                    // reads a value.
                    if (column_index != -1 && cursor.moveToFirst()) {
                        filePath = cursor.getString(column_index);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }
        return filePath;
    }


    /**
     * Copies by filesystem path, so it works only for URIs that getPathFromUri can resolve. A
     * content URI with no DATA path raises IOException before anything is copied.
     * FileUtils.copyFile overwrites an existing target.
     */
    public static void copyUriToFile(Context context, Uri source, File target) throws IOException {
        String sourcePath = getPathFromUri(context, source);
        if (sourcePath == null) {
            throw new IOException("Cannot resolve a file path for " + source);
        }
        FileUtils.copyFile(new File(sourcePath), target);
    }


    /**
     * Returns the text after the last dot, or null for null or empty input, for a name with no
     * dot, or for a dot that sits inside a folder name. For example "a/b.txt" gives "txt" and
     * "file." gives an empty string.
     */
    public static String getFileExtension(String fileName) {
        String extension = null;
        if (!StringUtils.isNullOrEmpty(fileName)) {
            int index = fileName.lastIndexOf('.');
            int lastUnix = fileName.lastIndexOf('/');
            int lastWindows = fileName.lastIndexOf('\\');
            int last = Math.max(lastUnix, lastWindows);
            // The dot must come after the last separator of either kind. For "dir.v2/readme" the
            // dot is at 3 and the slash at 6, so the result is null.
            if (index > last) {
                extension = fileName.substring(index + 1);
            }
        }
        return extension;
    }


    /**
     * Reverses encryptBytesToFile. It derives the same key with generateKeyBytes, reads the whole
     * file into memory and decrypts it in a single doFinal. It gives null when no cipher can be
     * created or the data has a bad block size or padding. The encryptionMethod must equal the one
     * used to encrypt.
     */
    public static byte[] decryptFileBytes(Context context, File source, String encryptionMethod) {
        byte[] keyBytes = FileCryptUtils.generateKeyBytes(context, encryptionMethod);
        byte[] fileBytes = FileCryptUtils.readFileBytes(context, source);
        return FileCryptUtils.decryptBytes(context, keyBytes, encryptionMethod, fileBytes);
    }


    /**
     * Reads the whole stream, re-encodes it with ImageUtils.toJpegBytes and encrypts the result
     * into target. The quality q is passed before maxDim in that call. A null stream does nothing,
     * and readStreamBytes closes a non-null one.
     */
    public static void encryptStreamTransformed(Context context, InputStream srcInputStream, File target, String encryptionMethod,
                                                int maxDim, int q) {
        if (srcInputStream != null) {
            byte[] streamBytes = FileCryptUtils.readStreamBytes(context, srcInputStream);
            byte[] fileBytes = ImageUtils.toJpegBytes(streamBytes, q, maxDim);
            FileCryptUtils.encryptBytesToFile(context, fileBytes, target, encryptionMethod);
        }
    }


    /**
     * Same as encryptStreamTransformed plus an ImageUtils.rotateByExifToPng step on the JPEG bytes
     * with orientation. The encrypted file holds the output of that rotation step, not the JPEG.
     */
    public static void encryptStreamTransformedTwice(Context context, InputStream srcInputStream, File target, String encryptionMethod, int maxDim, int q, int orientation){
        if(srcInputStream != null){
            byte[] streamBytes = FileCryptUtils.readStreamBytes(context, srcInputStream);
            byte[] treatedBytes = ImageUtils.toJpegBytes(streamBytes, q, maxDim);
            byte[] rotatedBytes = ImageUtils.rotateByExifToPng(treatedBytes, orientation);
            FileCryptUtils.encryptBytesToFile(context, rotatedBytes, target, encryptionMethod);
        }
    }


    /**
     * Encrypts the stream's bytes unchanged, after buffering the whole stream in memory.
     */
    public static void encryptStreamToFile(Context context, InputStream srcInputStream, File target, String encryptionMethod) {
        if (srcInputStream != null) {
            byte[] fileBytes = FileCryptUtils.readStreamBytes(context, srcInputStream);
            FileCryptUtils.encryptBytesToFile(context, fileBytes, target, encryptionMethod);
        }
    }


    /**
     * Derives the key, initialises the cipher in encrypt mode and copies the bytes through a
     * CipherInputStream into target in 1 KB reads, overwriting any existing file. If no cipher can
     * be created, nothing is written. If target cannot be opened, the method logs and returns. A
     * read error during the copy deletes the partly written target.
     */
    public static void encryptBytesToFile(Context context, byte[] bytes, File target, String encryptionMethod) {
        FileOutputStream fileOutputStream = null;
        // Null bytes, from a failed read or an undecodable image, write no file.
        if (bytes == null) {
            return;
        }

        Cipher cipher = createCipher(context, encryptionMethod);
        if(cipher != null){
            try {
                // The key is derived again on every call rather than stored. decryptFileBytes
                // derives it by the same steps, and that is how the two agree.
                byte[] keyBytes = FileCryptUtils.generateKeyBytes(context, encryptionMethod);
                SecretKeySpec privateKey = new SecretKeySpec(keyBytes, encryptionMethod);
                cipher.init(Cipher.ENCRYPT_MODE, privateKey);
            }
            catch (InvalidKeyException e) {
                Logger.logError(context, TAG, "Invalid Key on Initialisation");
                e.printStackTrace();
            }

            try {
                fileOutputStream = new FileOutputStream(target);
            }
            catch (FileNotFoundException e) {
                Logger.logError(context, TAG, "File not found on decryption");
                e.printStackTrace();
                return;
            }

            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            // CipherInputStream encrypts as it is read and yields the final padded block only at
            // end of input, so the loop must run until -1 for the file to be complete.
            CipherInputStream cipherInputStream = new CipherInputStream(byteArrayInputStream, cipher);
            try {
                byte[] data = new byte[1024];
                int bytes_read;
                while ((bytes_read = cipherInputStream.read(data)) != -1) {
                    fileOutputStream.write(data, 0, bytes_read);
                }
            }
            catch (IOException e) {
                Logger.logError(context, TAG, "IO Exception on encrypting streams");
                e.printStackTrace();
                // Removing the partial output leaves no truncated ciphertext behind.
                target.delete();
            }
            try {
                cipherInputStream.close();
                fileOutputStream.close();
            }
            catch (IOException e) {
                Logger.logError(context, TAG, "IO Exception on closing streams");
                e.printStackTrace();
            }
        }
    }


    /**
     * Buffers the entire stream in memory in 1 KB reads. It closes the caller's stream afterwards,
     * so callers must not reuse that stream.
     */
    public static byte[] readStreamBytes(Context context, InputStream inputStream) {
        byte[] data = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[1024];
            int bytes_read;
            while ((bytes_read = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, bytes_read);
            }
            // A read error leaves data null, so no part of the stream is taken as the whole.
            data = byteArrayOutputStream.toByteArray();
        }
        catch (IOException e) {
            Logger.logError(context, TAG, "IO Exception on reading streams");
            e.printStackTrace();
        }
        try {
            inputStream.close();
            byteArrayOutputStream.close();
        }
        catch (IOException e) {
            Logger.logError(context, TAG, "IO Exception on closing streams");
            e.printStackTrace();
        }

        return data;
    }


    /**
     * Plain-file counterpart of encryptStreamTransformed. It does the same JPEG re-encoding, with
     * q before maxDim, and writes the result without encryption.
     */
    public static void writeStreamToFileTransformed(Context context, InputStream srcInputStream, File target, int maxDim, int q) {
        if (srcInputStream != null) {
            byte[] streamBytes = FileCryptUtils.readStreamBytes(context, srcInputStream);
            byte[] fileBytes = ImageUtils.toJpegBytes(streamBytes, q, maxDim);
            FileCryptUtils.writeBytesToFile(context, target, fileBytes);
        }
    }


    /**
     * Copies the stream to target unencrypted by way of an in-memory byte array. A null stream
     * does nothing.
     */
    public static void writeStreamToFile(Context context, InputStream srcInputStream, File target) {
        if (srcInputStream != null) {
            byte[] fileBytes = FileCryptUtils.readStreamBytes(context, srcInputStream);
            FileCryptUtils.writeBytesToFile(context, target, fileBytes);
        }
    }


    /**
     * Plain-file counterpart of encryptStreamTransformedTwice. The written bytes are the output of
     * rotateByExifToPng applied to the re-encoded JPEG.
     */
    public static void writeStreamToFileTransformedTwice(Context context, InputStream srcInputStream, File target,
                                                         int maxDim, int q, int orientation){
        if(srcInputStream != null){
            byte[] streamBytes = FileCryptUtils.readStreamBytes(context, srcInputStream);
            byte[] treatedBytes = ImageUtils.toJpegBytes(streamBytes, q, maxDim);
            byte[] rotatedBytes = ImageUtils.rotateByExifToPng(treatedBytes, orientation);
            FileCryptUtils.writeBytesToFile(context, target, rotatedBytes);
        }
    }


    /**
     * Writes the bytes to target as they are, overwriting it, in 1 KB slices. Unlike
     * encryptBytesToFile, a write error leaves the partial file in place.
     */
    public static void writeBytesToFile(Context context, File target, byte[] bytes) {
        FileOutputStream fileOutputStream = null;
        // Null bytes, from a failed read or an undecodable image, write no file.
        if (bytes == null) {
            return;
        }
        try {
            fileOutputStream = new FileOutputStream(target);
        }
        catch (FileNotFoundException e) {
            Logger.logError(context, TAG, "File not found on decryption");
            e.printStackTrace();
            return;
        }

        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        try {
            byte[] data = new byte[1024];
            int bytes_read;
            while ((bytes_read = byteArrayInputStream.read(data)) != -1) {
                fileOutputStream.write(data, 0, bytes_read);
            }
        }
        catch (IOException e) {
            Logger.logError(context, TAG, "IO Exception on encrypting streams");
            e.printStackTrace();
        }
        try {
            fileOutputStream.close();
        }
        catch (IOException e) {
            Logger.logError(context, TAG, "IO Exception on closing streams");
            e.printStackTrace();
        }
    }




    /**
     * Reads the whole file into memory. It returns null when the file cannot be opened. An I/O
     * error during reading still returns the bytes read up to that point.
     */
    public static byte[] readFileBytes(Context context, File file) {
        byte[] data = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
        }
        catch (FileNotFoundException e) {
            Logger.logError(context, TAG, "File Not Found Exception");
            e.printStackTrace();
            e.printStackTrace();
        }
        if (bufferedInputStream != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[1024];
                int bytes_read;
                while ((bytes_read = bufferedInputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, bytes_read);
                }
            }
            catch (IOException e) {
                Logger.logError(context, TAG, "IO Exception reading streams");
                e.printStackTrace();
            }
            data = byteArrayOutputStream.toByteArray();
            try {
                byteArrayOutputStream.close();
                bufferedInputStream.close();
            }
            catch (IOException e) {
                Logger.logError(context, TAG, "IO Exception closing streams");
                e.printStackTrace();
            }

        }
        return data;
    }


    /**
     * Lists matching files with commons-io FileUtils.listFiles, which takes extensions without the
     * leading dot and treats a null array as all files, then deletes each one. The result of each
     * delete is not checked, and folders themselves are not removed.
     */
    public static void deleteFilesWithExtensions(File fileUtilityFolder, String[] extensions, boolean includeSubfolders) {
        Collection<File> filesList = FileUtils.listFiles(fileUtilityFolder, extensions, includeSubfolders);
        for (File file : filesList){
            file.delete();
        }
    }

    /**
     * Retrieves the md5 of a file.
     * <p>
     * @return The md5 for the given file; null if the md5 could not be computed.
     */
    public static String computeMd5(File file) throws IOException {
        MessageDigest md5;

        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e1) {
            return null;
        }

        InputStream in = new FileInputStream(file);
        byte[] chunk = new byte[8192];

        int chunkSize;
        try {
            while ((chunkSize = in.read(chunk)) > 0) {
                md5.update(chunk, 0, chunkSize);
            }
            byte[] md5Digest = md5.digest();
            // BigInteger drops leading zero digits. A digest whose first byte is 0x0a gives 31 hex
            // digits; "%32s" pads that to 32 with a space, which replace turns into '0'. The
            // result is always 32 lowercase hex characters.
            return String.format("%32s", new BigInteger(1, md5Digest).toString(16)).replace( ' ', '0' );
        } catch (IOException e) {
            // Read errors after opening become unchecked. A file that cannot be opened still
            // throws FileNotFoundException from the FileInputStream constructor above.
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            in.close();
        }
    }



    /**
     * Builds a key for algorithm from the ISO-8859-1 bytes of a string made from
     * Settings.Secure.ANDROID_ID and Build.MODEL. A SHA1PRNG seeded with those bytes feeds a
     * 128-bit KeyGenerator. It returns null when the encoding, the key generator or the PRNG
     * cannot be obtained, including when the "Crypto" provider is missing on API 17 and above.
     */
    private static byte[] generateKeyBytes(Context context, String algorithm){
        byte[] seedBytes = null;
        try {
            String deviceId = Settings.Secure.ANDROID_ID + Build.MODEL;
            seedBytes = deviceId.getBytes("ISO-8859-1");
        }
        catch (UnsupportedEncodingException e) {
            Logger.logError(context, TAG, "Unsupported Encoding Exception");
            e.printStackTrace();
        }

        KeyGenerator keygen = null;
        try {
            keygen = KeyGenerator.getInstance(algorithm);
        }
        catch (NoSuchAlgorithmException e) {
            Logger.logError(context, TAG, "No such algorithm: " + algorithm);
            e.printStackTrace();
        }

        SecureRandom random = null;
        byte[] keyBytes = null;
        if(keygen != null && seedBytes != null){
            try {
                // Seeded SHA1PRNG so the same key is derived on every run
                if (Build.VERSION.SDK_INT >= 17) {
                    try {
                        random = SecureRandom.getInstance("SHA1PRNG", "Crypto");
                    }
                    catch (NoSuchProviderException e) {
                        Logger.logError(context, "FileUtils", "NoSuchProviderException exception");
                        e.printStackTrace();
                    }
                }
                else {
                    random = SecureRandom.getInstance("SHA1PRNG");
                }
            }
            catch (NoSuchAlgorithmException e) {
                Logger.logError(context, TAG, "No such algorithm: " + algorithm);
                e.printStackTrace();
            }

            if(random != null){
                // The seed is applied before keygen.init hands the generator over, so the key
                // material drawn by generateKey comes from the seeded state.
                random.setSeed(seedBytes);
                keygen.init(128, random);
                //Obtain the secret key.
                final SecretKey secretKey = keygen.generateKey();
                //Get the raw bytes of the key.
                keyBytes = secretKey.getEncoded();
            }
        }
        return keyBytes;
    }

    /**
     * Builds the key spec from the raw bytes, initialises a decrypt-mode cipher and runs the whole
     * input through runCipher. It returns null when the cipher cannot be created or runCipher
     * fails. Null keyBytes makes the SecretKeySpec constructor throw IllegalArgumentException,
     * which is not caught here.
     */
    private static byte[] decryptBytes(Context context, byte[] keyBytes, String algorithm, byte[] bytes){
        byte[] data =  null;
        //Construct the key from the raw bytes.
        final SecretKeySpec privateKey = new SecretKeySpec(keyBytes, algorithm);
        Cipher cipher = createCipher(context, algorithm);
        if(cipher != null){
            try {
                cipher.init(Cipher.DECRYPT_MODE, privateKey);
            }
            catch (InvalidKeyException e) {
                Logger.logError(context, TAG, "Invalid Key on Initialisation");
                e.printStackTrace();
            }
            data = runCipher(context, cipher, bytes);
        }
        return  data;
    }



    /**
     * Returns the cipher object of the specified algorithm.
     */
    private static Cipher createCipher(Context context, String algorithm) {
        Cipher cipher = null;
        try {
            // When algorithm names no mode or padding, the provider's defaults apply. Encryption
            // and decryption stay compatible because both pass the same string through this
            // method.
            cipher = Cipher.getInstance(algorithm);
        }
        catch (NoSuchAlgorithmException e) {
            Logger.logError(context, TAG, "No such algorithm: " + algorithm);
            e.printStackTrace();
        }
        catch (NoSuchPaddingException e) {
            Logger.logError(context, TAG, "Bad Padding on Alogrithm Instantiation");
            e.printStackTrace();
        }
        return cipher;
    }


    /**
     * Perform encryption or decryption on the given bytes
     */
    private static byte[] runCipher(Context context, Cipher cipher, byte[] bytes) {
        byte[] data = null;
        try {
            // doFinal handles the whole array in one call, so the full plaintext or ciphertext is
            // held in memory. A block-size or padding error leaves data null.
            data = cipher.doFinal(bytes);
        }
        catch (IllegalBlockSizeException e) {
            Logger.logError(context, TAG, "IllegalBlockSizeException");
            e.printStackTrace();
        }
        catch (BadPaddingException e) {
            Logger.logError(context, TAG, "Bad Padding on Alogrithm Processing");
            e.printStackTrace();
        }
        return data;
    }
}
