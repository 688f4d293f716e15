package badges;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Pair;

import com.talvaria.android.vanguard.sqlite.ProviderBadges;

/**
 * Static helpers over the badges provider. Each helper closes its cursor in finally.
 */
public class BadgeQueries {

    // Determine whether a badge has been achieved.
    public static boolean hasBadge(Context context, int badgeId) {
        boolean result = false;
        // Any row under the achieved URI for this id counts as achieved.
        Cursor cursor = context.getContentResolver().query(
            Uri.parse(ProviderBadges.achievedUri + "/" + badgeId),
            null, null, null, null);
        try {
            result = (cursor.getCount() > 0);
        } finally {
            cursor.close();
        }
        return result;
    }

    // Get the number of badges awarded at a particular journey ID.
    public static int countBadges(Context context, long journeyId) {
        int badgeCount = 0;
        Cursor badges = context.getContentResolver().query(
            Uri.parse(ProviderBadges.journeyIdUri + "/" + journeyId),
            null, null, null, null);
        try {
            badgeCount = badges.getCount();
        } finally {
            badges.close();
        }
        return badgeCount;
    }

    // Get a list of the badge IDs awarded at a particular journey ID.
    public static int[] getBadgeIds(Context context, long journeyId) {
        Cursor c = context.getContentResolver().query(
            Uri.parse(ProviderBadges.journeyIdUri + "/" + journeyId),
            null, null, null, null);
        // The array is sized from the row count and indexed by cursor position, so positions 0 to
        // count-1 fill it exactly.
        int[] result = new int[c.getCount()];
        try {
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    result[c.getPosition()] = c.getInt(c.getColumnIndex("a"));
                    c.moveToNext();
                }
            }
        } finally {
            c.close();
        }
        return result;
    }

    // Get the progress and level associated with a badge.
    public static Pair<Integer, Integer> getBadgeProgress(Context context, int badgeId) {
        // When no row exists for the badge, progress 0 and level 100 are returned.
        Pair<Integer, Integer> result = new Pair<Integer, Integer>(0, 100);

        Cursor c = context.getContentResolver().query(
            Uri.parse(ProviderBadges.badgeIdUri + "/" + badgeId),
            null, null, null, null);

        try {
            if (c.moveToFirst()) {
                // Progress is stored as a double and rounded, so 49.5 becomes 50.
                int progress = (int) Math.round(c.getDouble(c.getColumnIndex("c")));
                // The level column holds the comma-separated levels; the first is used, so
                // "2.6,5" gives 3.
                int level = (int) Math.round(Double.parseDouble(c.getString(c.getColumnIndex("d")).split(",")[0]));
                result = new Pair<Integer, Integer>(progress, level);
            }
        } finally {
            c.close();
        }
        return result;
    }

    // Flag a badge as having been seen.
    public static boolean markBadgeSeen(Context context, int badgeId) {
        ContentValues cv = new ContentValues();
        cv.put("i", 1);
        cv.put("h", 1);
        int updates = context.getContentResolver().update(Uri.parse(ProviderBadges.badgeIdUri + "/" + badgeId), cv, null, null);
        // True when at least one row matched the badge id.
        return (updates >= 1);
    }

    // Mark all achieved badges as seen.
    public static void markAllBadgesSeen(Context context) {
        ContentValues cv = new ContentValues();
        cv.put("i", 1);
        // Only the "i" flag is set here, while markBadgeSeen also sets "h".
        context.getContentResolver().update(ProviderBadges.achievedUri, cv, null, null);
    }
}
