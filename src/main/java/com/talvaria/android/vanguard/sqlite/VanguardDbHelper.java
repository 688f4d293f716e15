/*
 * Opens the app's SQLCipher-encrypted database, vanguard.db, through one shared helper; it creates
 * every table on first use and migrates older schemas when the version changes. getInstance
 * returns the single helper, which loads the SQLCipher native libraries when it is built.
 * openWritable and openReadable derive the key with deriveDatabaseKey on every call and pass it to
 * SQLCipher, which runs onCreate or onUpgrade as needed. The table classes supply the create and
 * upgrade statements, and the providers reach the data through openWritable.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.talvaria.android.vanguard.IntegerRes;
import com.talvaria.android.wunelliutilities.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import org.apache.commons.codec.binary.Hex;

public class VanguardDbHelper extends SQLiteOpenHelper {

    private static String databaseName = "vanguard.db";
    private static String decryptedDatabaseName = "vanguard_decrypt.db";

    private static VanguardDbHelper instance;
    /**
     * This is public and not final. Changing it at run time changes every key derived afterwards,
     * and an existing database will no longer open with the new key.
     */
    public static String digestAlgorithm = "MD5";

    /**
     * Raising this number makes onUpgrade run on existing databases, with their stored version
     * passed as oldVersion.
     */
    public static final int databaseVersion = 21;


    private Context context;


    public static VanguardDbHelper getInstance(Context context)
    {
        // The helper is created lazily on the first call. Storing the application context keeps
        // the singleton from holding on to an activity or service.
        if (instance == null) {
            instance = new VanguardDbHelper(context.getApplicationContext());
        }

        return instance;
    }


    private VanguardDbHelper(Context context)
    {
        super(context, databaseName, null, databaseVersion);
        // The native libraries must be loaded before any database is opened through this helper.
        SQLiteDatabase.loadLibs(context);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database)
    {
        // Runs only for a database that has no stored version. DevicesTable and AutoStartTable
        // receive the context because they read device information or resources while seeding
        // their rows.
        NotesTable.createTable(database);
        SettingsTableHelper.createTable(context, database);
        DevicesTable.createTable(context, database);
        UserTable.createTable(database);
        PolicyTableHelper.createTable(database);
        ReadingNoteTableHelper.createTable(database);
        ObservationTableHelper.createTable(database);
        JourneyTableHelper.createTable(database);
        PulseTableHelper.createTable(database);
        SensorReadingTableHelper.createTable(database);
        CountTableHelper.createTable(database);
        DocumentsTableHelper.createTable(database);
        EventTableHelper.createTable(database);
        BadgesTable.createTable(database);
        SimpleTableHelper.createTable(database);
        MetricsTable.createTable(database);
        ItemTableHelper.createTable(database);
        ListEntryTableHelper.createTable(database);
        MatchTableHelper.createTable(database);
        LeagueUserTableHelper.createTable(database);
        ChatMessageTableHelper.createTable(database);
        MeasurementTableHelper.createTable(database);
        NewsFeedTableHelper.createTable(database);
        SubScoresTable.createTable(database);
        RecordTableHelper.createTable(database);
        AutoStartTable.createTable(context, database);
    }


    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
    {
        Logger.logInfoAuto(context, "DB ON UPGRADE");
        ArrayList<String> dropList;
        // Databases older than version 2 are rebuilt: each listed table is dropped if present, and
        // onCreate recreates the full schema, so stored data is lost. The early return stops the
        // per-table upgrade steps below from running on tables that were just created at the
        // current layout.
        if (oldVersion < 2) {
            dropList = new ArrayList<String>();
            dropList.add("DROP TABLE IF EXISTS b");
            dropList.add("DROP TABLE IF EXISTS r");
            dropList.add("DROP TABLE IF EXISTS d");
            dropList.add("DROP TABLE IF EXISTS u");
            dropList.add("DROP TABLE IF EXISTS o");
            dropList.add("DROP TABLE IF EXISTS l");
            dropList.add("DROP TABLE IF EXISTS p");
            dropList.add("DROP TABLE IF EXISTS f");
            dropList.add("DROP TABLE IF EXISTS n");
            dropList.add("DROP TABLE IF EXISTS e");
            dropList.add("DROP TABLE IF EXISTS j");
            dropList.add("DROP TABLE IF EXISTS a");
            dropList.add("DROP TABLE IF EXISTS y");
            dropList.add("DROP TABLE IF EXISTS c");
            dropList.add("DROP TABLE IF EXISTS q");
            dropList.add("DROP TABLE IF EXISTS m");
            dropList.add("DROP TABLE IF EXISTS ma");
            dropList.add("DROP TABLE IF EXISTS mb");
            dropList.add("DROP TABLE IF EXISTS mc");
            dropList.add("DROP TABLE IF EXISTS k");
            dropList.add("DROP TABLE IF EXISTS z");

            for (String stmt : dropList) {
                database.execSQL(stmt);
            }

            onCreate(database);
            return;
        }

        // Each block adds tables introduced after a given version, and each if runs independently.
        // A database at version 7 gets all three blocks; one at version 20 gets only the
        // AutoStartTable block.
        if (oldVersion < 8) {
            RecordTableHelper.createTable(database);
        }

        if (oldVersion < 9) {
            ReadingNoteTableHelper.createTable(database);
            ObservationTableHelper.createTable(database);
            database.execSQL("DROP TABLE IF EXISTS m");
            ListEntryTableHelper.createTable(database);
            MatchTableHelper.createTable(database);
            LeagueUserTableHelper.createTable(database);
            ChatMessageTableHelper.createTable(database);

        }

        if (oldVersion < 21) {
            AutoStartTable.createTable(context, database);
        }

        // Every table class then receives the same old and new versions and decides which of its
        // own steps apply. These calls come after the creation blocks above, so any table created
        // in this upgrade already exists when its class runs.
        NotesTable.upgradeTable(context, database, oldVersion, newVersion);
        SettingsTableHelper.onUpgrade(context, database, oldVersion, newVersion);
        DevicesTable.upgradeTable(context, database, oldVersion, newVersion);
        UserTable.upgradeTable(context, database, oldVersion, newVersion);
        PolicyTableHelper.onUpgrade(context, database, oldVersion, newVersion);
        ReadingNoteTableHelper.onUpgrade(context, database, oldVersion, newVersion);
        ObservationTableHelper.onUpgrade(context, database, oldVersion, newVersion);
        JourneyTableHelper.onUpgrade(context, database, oldVersion, newVersion);
        PulseTableHelper.onUpgrade(context, database, oldVersion, newVersion);
        SensorReadingTableHelper.onUpgrade(context, database, oldVersion, newVersion);
        DocumentsTableHelper.onUpgrade(context, database, oldVersion, newVersion);
        EventTableHelper.onUpgrade(context, database, oldVersion, newVersion);
        BadgesTable.upgradeTable(context, database, oldVersion, newVersion);
        SimpleTableHelper.onUpgrade(context, database, oldVersion, newVersion);
        MetricsTable.upgradeTable(context, database, oldVersion, newVersion);
        ItemTableHelper.onUpgrade(context, database, oldVersion, newVersion);
        ListEntryTableHelper.onUpgrade(context, database, oldVersion, newVersion);
        MatchTableHelper.onUpgrade(context, database, oldVersion, newVersion);
        LeagueUserTableHelper.onUpgrade(context, database, oldVersion, newVersion);
        ChatMessageTableHelper.onUpgrade(context, database, oldVersion, newVersion);
        MeasurementTableHelper.onUpgrade(context, database, oldVersion, newVersion);
        NewsFeedTableHelper.onUpgrade(context, database, oldVersion, newVersion);
        RecordTableHelper.onUpgrade(context, database, oldVersion, newVersion);
        AutoStartTable.upgradeTable(context, database, oldVersion, newVersion);
    }


    /**
     * The key is derived on every call and passed to getWritableDatabase, which creates or
     * upgrades the database on the first open. The providers use this method even for queries.
     */
    public SQLiteDatabase openWritable()
    {
        String password = deriveDatabaseKey(context);
        return getWritableDatabase(password);
    }


    /**
     * Uses the same key derivation as openWritable, but requests read access.
     */
    public SQLiteDatabase openReadable()
    {
        String password = deriveDatabaseKey(context);
        return getReadableDatabase(password);
    }


    /**
     * When the encrypt_db resource is non-zero, the key is the hex text of a digest (MD5 by
     * default) over, in order, the bytes of the database file name, the literal text android_id
     * and the device model. With MD5 the 16-byte digest gives 32 hex characters. A given device
     * and file name always produce the same key, so changing any input or their order makes
     * existing data unreadable. When encrypt_db is 0, encodedDbKey is returned unchanged from its
     * initial value.
     */
    public static String deriveDatabaseKey(Context context)
    {
        String encodedDbKey = "";
        Resources resources = context.getResources();
        int doEncryption = resources.getInteger(IntegerRes.encrypt_db);
        String androidId;

        if (doEncryption != 0) {
            encodedDbKey = "NoDataPoint"; // Returned if the digest algorithm is unavailable.

            try {
                MessageDigest digest = MessageDigest.getInstance(digestAlgorithm);
                digest.update(databaseName.getBytes());
                // getBytes here uses the platform's default charset, so the key depends on that
                // charset as well as on the model text.
                androidId = "android_id"; digest.update(androidId.getBytes());
                androidId = Build.MODEL; digest.update(androidId.getBytes());
                encodedDbKey = new String(Hex.encodeHex(digest.digest()));
            }
            catch (NoSuchAlgorithmException e2) {
                // We'll use the default string.
            }
        }

        return encodedDbKey;
    }

}
