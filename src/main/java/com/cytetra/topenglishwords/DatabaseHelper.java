/*
 * Manages a prebuilt SQLite word database shipped in the app's assets. createDataBase copies it
 * into the databases folder when no openable copy exists, openDataBase opens one read-write
 * handle, and every query and update then goes through that handle. The words table holds each
 * word in English and in language columns, plus a feed level and last exercise time used to
 * schedule review and a favory flag. The infos table holds key/value progress rows such as last
 * exercise time, exercise count, top score, week number and chosen language. SQL is built by
 * string concatenation, and Cursors are returned unread for callers to read and close.
 */
package com.cytetra.topenglishwords;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Serves as both the asset name and the file name under DB_PATH, so the asset and the
     * installed file must share it.
     */
    private static String DB_NAME = "db_1500_word_crypte4.db";
    /**
     * Name of the words table that every word query and update targets.
     */
    private static String db_words = "all_data_final";
    /**
     * Path of the databases directory with a trailing slash, so DB_NAME can be appended directly.
     */
    String DB_PATH;
    private final String lng_base;
    /**
     * Only openDataBase assigns this handle; every query and update method dereferences it.
     */
    private SQLiteDatabase myDataBase;
    private final Context myContext;

    /**
     * Version 10 goes to SQLiteOpenHelper, which calls onUpgrade when a file it opens stores a
     * lower version.
     */
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 10);
        this.lng_base = "en";
        this.myContext = context;
        // getDatabasePath gives the full file path, and getParent strips the file name so the
        // folder can be reused for both probing and copying.
        this.DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        Log.e("Path 1", this.DB_PATH);
    }

    /**
     * Left empty because the tables come from the copied asset file, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Installs the asset database only when checkDataBase cannot open an existing copy; an
     * existing file is never overwritten here.
     */
    public void createDataBase() throws IOException {
        if (!checkDataBase()) {
            // The helper creates the databases folder and a file there, so the FileOutputStream in
            // copyDataBase has somewhere to write; the copy then replaces that file.
            getWritableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                // The IOException becomes an Error, which a catch of Exception in callers will not
                // intercept.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Probes for an installed copy by trying to open it; any SQLiteException, such as a missing
     * file, is swallowed and yields false.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = this.DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
        }
        // The handle serves only as a probe, so it is closed before the result is reported.
        if (checkDB != null) {
            checkDB.close();
        }
        if (checkDB != null) {
            return true;
        }
        return false;
    }

    // Copies the bundled database from the assets into the app's databases folder.
    private void copyDataBase() throws IOException {
        // Writes to the same path that checkDataBase and openDataBase read.
        String outFileName = this.DB_PATH + DB_NAME;
        try (InputStream myInput = this.myContext.getAssets().open(DB_NAME);
             OutputStream myOutput = new FileOutputStream(outFileName)) {
            byte[] buffer = new byte[10];
            // read returns -1 at end of stream, which falls to the else branch; the
            // try-with-resources closes both streams on return or on an exception.
            while (true) {
                int length = myInput.read(buffer);
                if (length > 0) {
                    myOutput.write(buffer, 0, length);
                } else {
                    // Flushes before returning so buffered bytes reach the file before the streams
                    // close.
                    myOutput.flush();
                    return;
                }
            }
        }
    }

    /**
     * Must run after createDataBase and before any query or update method, since they all use
     * myDataBase and would hit a NullPointerException while it is null.
     */
    public void openDataBase() throws SQLException {
        String myPath = this.DB_PATH + DB_NAME;
        this.myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Closes the handle from openDataBase and then any database the helper itself opened.
     */
    @Override
    public synchronized void close() {
        if (this.myDataBase != null) {
            this.myDataBase.close();
        }
        super.close();
    }

    /**
     * Copying the asset replaces the whole file, so progress columns such as feed, date_exercice
     * and favory revert to the asset's contents.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("newVersion: ", newVersion + " , " + oldVersion);
        if (newVersion > oldVersion) {
            try {
                copyDataBase();
            } catch (IOException e) {
                e.printStackTrace();
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Passes straight through to SQLiteDatabase.query on the open handle.
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return this.myDataBase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    /**
     * Runs caller-supplied SQL with no bind arguments.
     */
    public Cursor row_query(String query) {
        return this.myDataBase.rawQuery(query, null);
    }

    /**
     * Marks only the row with id 1 as feed 1 and stamps the current time.
     */
    public boolean updateFeed() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("feed", 1);
        contentValues.put("date_exercice", getDateTime());
        contentValues.put("date_exercice", getDateTime());
        return this.myDataBase.update(db_words, contentValues, "id=1", null) > 0;
    }

    /**
     * Produces text in the yyyy-MM-dd HH:mm:ss form that SQLite's julianday parses; Locale.US
     * keeps ASCII digits whatever the device language. The time is the device's local time.
     */
    public static String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Returns up to three random values of the lng column from other rows, excluding id skip, with
     * empty or '0' entries filtered out. Fewer than three rows come back when not enough words
     * qualify. lng is spliced in as a column name, so it must be one of the table's language
     * columns.
     */
    public Cursor getTreeWords(int skip, String lng) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT ");
        sb.append(lng);
        sb.append(" FROM ");
        sb.append(db_words);
        sb.append(" where ");
        sb.append("id <> ");
        sb.append(skip);
        sb.append(" and ");
        sb.append(where_word_and_tr_not_null(lng));
        sb.append(" and ");
        sb.append(where_word_and_tr_not_null(lng));
        sb.append(" order by ");
        sb.append("RANDOM() limit 3");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * The computed column is named days but holds minutes: julianday differences are in days and
     * are multiplied by 24*60. For example, a word exercised one hour ago gives 1/24*24*60 = 60.
     */
    public Cursor getOneWord(int word_id, String lng) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT id, en, ");
        sb.append(lng);
        sb.append(", feed, date_exercice, ");
        sb.append("(julianday('" + getDateTime() + "') - julianday(date_exercice))*24*60 days, favory  from ");
        sb.append(db_words);
        sb.append(" where id = ");
        sb.append(word_id);
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * Sets a word's feed level and stamps the exercise time; the update also returns false when no
     * row has that id.
     */
    public boolean updateFeed(long id, int feed) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("feed", feed);
        contentValues.put("date_exercice", getDateTime());
        return this.myDataBase.update(db_words, contentValues, "id=" + id, null) > 0;
    }

    /**
     * Builds a condition requiring both the en column and the lng column to be non-null, non-empty
     * and not '0'; its leading and trailing spaces let callers join it with "and".
     */
    public String where_word_and_tr_not_null(String lng) {
        StringBuilder sb = new StringBuilder();
        sb.append(" en not null and en <> '' and ");
        sb.append(lng);
        sb.append(" not null and ");
        sb.append(lng);
        sb.append(" <> '' and en <> '0' and ");
        sb.append(lng);
        sb.append(" <> '0' ");
        return sb.toString();
    }

    /**
     * Picks up to five random ids of words at feed -1, the value deleteFeeds writes into every
     * row.
     */
    public Cursor getListeIdsNull(String lng) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT id from ");
        sb.append(db_words);
        sb.append(" where ");
        sb.append(" feed = -1 and ");
        sb.append(where_word_and_tr_not_null(lng));
        sb.append(" order by ");
        sb.append("RANDOM() limit 5");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * Picks up to six feed-0 words whose date_exercice is oldest.
     */
    public Cursor getListeIdsFeed0(String lng) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT id from ");
        sb.append(db_words);
        sb.append(" where ");
        sb.append(" feed = 0 and ");
        sb.append(where_word_and_tr_not_null(lng));
        sb.append(" order by ");
        sb.append("date_exercice asc limit 6");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * SQLite lets the WHERE clause use the days alias, so a word is due once the days elapsed
     * reach feed*2; for feed 1 that means at least 2 days since its last exercise. Up to four are
     * returned, oldest first.
     */
    public Cursor getListeIdsFeed1(String lng) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT id,(julianday('" + getDateTime() + "') - julianday(date_exercice)) as days from ");
        sb.append(db_words);
        sb.append(" where ");
        // With feed = 1 fixed, feed*2 evaluates to 2 days.
        sb.append(" feed = 1 and days >= (feed*2) and ");
        sb.append(where_word_and_tr_not_null(lng));
        sb.append(" order by ");
        sb.append("date_exercice asc limit 4");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * Same rule at feed 2, so 2*2 = 4 days must have passed; up to three, oldest first.
     */
    public Cursor getListeIdsFeed2(String lng) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT id,(julianday('" + getDateTime() + "') - julianday(date_exercice)) as days from ");
        sb.append(db_words);
        sb.append(" where ");
        sb.append(" feed = 2 and days >= (feed*2) and ");
        sb.append(where_word_and_tr_not_null(lng));
        sb.append(" order by ");
        sb.append("date_exercice asc limit 3");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * The wait grows with the level: feed 3 needs 6 days and feed 5 needs 10. Up to two are
     * returned, oldest first.
     */
    public Cursor getListeIdsFeed3Plus(String lng) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT id,(julianday('" + getDateTime() + "') - julianday(date_exercice)) as days from ");
        sb.append(db_words);
        sb.append(" where ");
        sb.append(" feed >=3 and days >= (feed*2) and ");
        sb.append(where_word_and_tr_not_null(lng));
        sb.append(" order by ");
        sb.append("date_exercice asc limit 2");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * Fills up to limit ids from words with any non-null feed, oldest exercise first, skipping the
     * ids already chosen in excluded_int.
     */
    public Cursor getListeIdsCompimentair1(int limit, int[] excluded_int, String lng) {
        String excluded = arr_to_string(excluded_int);
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT id from ");
        sb.append(db_words);
        sb.append(" where ");
        sb.append(" feed is not null and ");
        sb.append(where_word_and_tr_not_null(lng));
        // The ids are written as a comma-separated list; an empty array leaves the parentheses
        // empty.
        sb.append(" and id not in (");
        sb.append(excluded);
        sb.append(") order by ");
        sb.append("date_exercice asc limit ");
        sb.append(limit);
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * Like getListeIdsCompimentair1 but ignores feed and picks randomly instead of oldest first.
     */
    public Cursor getListeIdsCompimentair2(int limit, int[] excluded_int, String lng) {
        String excluded = arr_to_string(excluded_int);
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT id from ");
        sb.append(db_words);
        sb.append(" where ");
        sb.append(" id not in (");
        sb.append(excluded);
        sb.append(") and ");
        sb.append(where_word_and_tr_not_null(lng));
        sb.append(" order by ");
        sb.append("RANDOM() limit ");
        sb.append(limit);
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * Fetches every column of the given ids in random order; ids missing from the table are simply
     * absent from the result.
     */
    public Cursor getListOrderRandom(int[] ids) {
        String included = arr_to_string(ids);
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * from ");
        sb.append(db_words);
        sb.append(" where id in(");
        sb.append(included);
        sb.append(") order by ");
        sb.append("RANDOM()");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    public String arr_to_string(int[] arr) {
        // Arrays.toString gives "[3, 7, 9]", and stripping the brackets leaves "3, 7, 9", ready
        // for an SQL IN list. An empty array gives an empty string.
        return Arrays.toString(arr).replace("[", "").replace("]", "");
    }

    /**
     * Each count query returns one row with one column holding the number of matching words with
     * usable en and lng text.
     */
    public Cursor getCountWordsFeedNull(String lng) {
        StringBuilder sb = new StringBuilder();
        sb.append("select count(id) from ");
        sb.append(db_words);
        sb.append(" where feed = -1 and ");
        sb.append(where_word_and_tr_not_null(lng));
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    public Cursor getCountWordsFeed0(String lng) {
        StringBuilder sb = new StringBuilder();
        sb.append("select count(id) from ");
        sb.append(db_words);
        sb.append(" where feed = 0 and ");
        sb.append(where_word_and_tr_not_null(lng));
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * Counts only feed = 1 rows; the parentheses just group the shared condition.
     */
    public Cursor getCountWordsFeed_1_2(String lng) {
        StringBuilder sb = new StringBuilder();
        sb.append("select count(id) from ");
        sb.append(db_words);
        sb.append(" where feed = 1 and (");
        sb.append(where_word_and_tr_not_null(lng));
        sb.append(")");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * Counts every word at feed 2 or higher.
     */
    public Cursor getCountWordsFeed3p(String lng) {
        StringBuilder sb = new StringBuilder();
        sb.append("select count(id) from ");
        sb.append(db_words);
        sb.append(" where feed >= 2 and ");
        sb.append(where_word_and_tr_not_null(lng));
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    public Cursor getCountFavorates(String lng) {
        StringBuilder sb = new StringBuilder();
        sb.append("select count(id) from ");
        sb.append(db_words);
        sb.append(" where favory = 1 and ");
        sb.append(where_word_and_tr_not_null(lng));
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * Callers reading by index depend on this column order: id is 0, en is 1, the language columns
     * run through zh at 10, favory is 11 and feed is 12. The getAllData variants below share it.
     */
    public Cursor getAllData() {
        StringBuilder sb = new StringBuilder();
        sb.append("select id, en, fr, ar, hi, de, pt, ko, es, ja, zh, favory, feed from ");
        sb.append(db_words);
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * Overwrites all ten language columns of one row; a null argument stores NULL in that column.
     */
    public boolean updateData(long id, String en, String fr, String ar, String hi, String de, String pt, String ko, String es, String ja, String zh) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("en", en);
        contentValues.put("fr", fr);
        contentValues.put("ar", ar);
        contentValues.put("hi", hi);
        contentValues.put("de", de);
        contentValues.put("pt", pt);
        contentValues.put("ko", ko);
        contentValues.put("es", es);
        contentValues.put("ja", ja);
        contentValues.put("zh", zh);
        return this.myDataBase.update(db_words, contentValues, "id=" + id, null) > 0;
    }

    /**
     * The infos updates each change the val of one keyy row and return false if that row does not
     * exist.
     */
    public boolean info_update_last_exercice() {
        ContentValues cv = new ContentValues();
        cv.put("val", getDateTime());
        return this.myDataBase.update("infos", cv, "keyy='last_exercice'", null) > 0;
    }

    public boolean info_update_nbr_exercice(int new_nbr_exercice) {
        ContentValues cv = new ContentValues();
        // Stores one more than the argument, so passing 4 writes 5.
        cv.put("val", new_nbr_exercice + 1);
        return this.myDataBase.update("infos", cv, "keyy='nb_exercice'", null) > 0;
    }

    public boolean info_update_rev_val(String update_val) {
        ContentValues cv = new ContentValues();
        cv.put("val", update_val);
        return this.myDataBase.update("infos", cv, "keyy='rev_val'", null) > 0;
    }

    /**
     * Stores the current time, which getLastRevDate later measures against.
     */
    public boolean info_update_rev_date() {
        ContentValues cv = new ContentValues();
        cv.put("val", getDateTime());
        return this.myDataBase.update("infos", cv, "keyy='rev_date'", null) > 0;
    }

    public boolean info_update_last_week(int weeknum) {
        ContentValues cv = new ContentValues();
        cv.put("val", weeknum);
        return this.myDataBase.update("infos", cv, "keyy='last_num_week'", null) > 0;
    }

    public boolean info_update_top_score(int new_top) {
        ContentValues cv = new ContentValues();
        cv.put("val", new_top);
        return this.myDataBase.update("infos", cv, "keyy='top_score'", null) > 0;
    }

    public boolean info_update_my_lng(String my_lng) {
        ContentValues cv = new ContentValues();
        cv.put("val", my_lng);
        return this.myDataBase.update("infos", cv, "keyy='my_lng'", null) > 0;
    }

    /**
     * The infos readers each return the single val for their key, or an empty cursor when the key
     * row is missing.
     */
    public Cursor getLastRevVal() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT val from ");
        sb.append("infos");
        sb.append(" where keyy = 'rev_val'");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * Days since rev_date as a fraction. A val that julianday cannot parse, such as an empty
     * string, gives NULL, which the filter removes, leaving an empty cursor.
     */
    public Cursor getLastRevDate() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT julianday('" + getDateTime() + "') - julianday(val) as days from ");
        sb.append("infos");
        sb.append(" where keyy = 'rev_date' and days is not null");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * Minutes since last_exercice; after deleteLastExercise empties the value, the filter yields
     * no rows.
     */
    public Cursor getLastDateExercice() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT (julianday('" + getDateTime() + "') - julianday(val))*24*60 from ");
        sb.append("infos");
        sb.append(" where keyy = 'last_exercice' and val is not null and val<>''");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    public Cursor getLastNbrExercice() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT val from ");
        sb.append("infos");
        sb.append(" where keyy = 'nb_exercice'");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    public Cursor getTopScore() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT val from ");
        sb.append("infos");
        sb.append(" where keyy = 'top_score'");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * infos is read only so the query has a row to evaluate on; an empty infos table returns
     * nothing. %W gives the week of the year, 00 to 53, counting Monday as the first day, from
     * SQLite's CURRENT_TIMESTAMP, which is UTC.
     */
    public Cursor getCurentNumWeek() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT ");
        sb.append(" strftime('%W',CURRENT_TIMESTAMP) AS weekofyear FROM ");
        sb.append("infos");
        sb.append(" limit 1");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    public Cursor getLastNumWeek() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT val from ");
        sb.append("infos");
        sb.append(" where keyy = 'last_num_week'");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    public Cursor getMyLng() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT val from ");
        sb.append("infos");
        sb.append(" where keyy = 'my_lng'");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * A null where clause updates every row, returning all words to feed -1 with an empty exercise
     * date, so getListeIdsNull can pick them again.
     */
    public boolean deleteFeeds() {
        ContentValues cv = new ContentValues();
        cv.put("feed", -1);
        cv.put("date_exercice", "");
        return this.myDataBase.update(db_words, cv, null, null) > 0;
    }

    /**
     * The delete methods on infos blank the value rather than removing the row, so the matching
     * update methods can still find it.
     */
    public boolean deleteLastExercise() {
        ContentValues cv = new ContentValues();
        cv.put("val", "");
        return this.myDataBase.update("infos", cv, "keyy='last_exercice'", null) > 0;
    }

    public boolean deleteLastNnumWeek() {
        ContentValues cv = new ContentValues();
        cv.put("val", "");
        return this.myDataBase.update("infos", cv, "keyy='last_num_week'", null) > 0;
    }

    /**
     * Resets the count to 0 rather than an empty string, so later reads of nb_exercice still get a
     * number.
     */
    public boolean deleteNbExercice() {
        ContentValues cv = new ContentValues();
        cv.put("val", 0);
        return this.myDataBase.update("infos", cv, "keyy='nb_exercice'", null) > 0;
    }

    public boolean deleteTopScore() {
        ContentValues cv = new ContentValues();
        cv.put("val", "");
        return this.myDataBase.update("infos", cv, "keyy='top_score'", null) > 0;
    }

    public Cursor getAllDataAz() {
        StringBuilder sb = new StringBuilder();
        sb.append("select id, en, fr, ar, hi, de, pt, ko, es, ja, zh, favory, feed from ");
        sb.append(db_words);
        sb.append(" order by ");
        sb.append("en asc");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    public Cursor getAllDataFav() {
        StringBuilder sb = new StringBuilder();
        sb.append("select id, en, fr, ar, hi, de, pt, ko, es, ja, zh, favory, feed from ");
        sb.append(db_words);
        sb.append(" where ");
        sb.append("favory=1");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * feed 2 is treated as a floor: it matches levels 2, 3, 4 and above. Any other value,
     * including -1, matches exactly.
     */
    public Cursor getAllDataFeed(int feed) {
        if (feed == 2) {
            Log.i("dddsfdsd2", "222");
            StringBuilder sb = new StringBuilder();
            sb.append("select id, en, fr, ar, hi, de, pt, ko, es, ja, zh, favory, feed from ");
            sb.append(db_words);
            sb.append(" where ");
            sb.append("feed >=" + feed);
            return this.myDataBase.rawQuery(sb.toString(), null);
        }
        Log.i("dddsfdsd2", "3333");
        StringBuilder sb = new StringBuilder();
        sb.append("select id, en, fr, ar, hi, de, pt, ko, es, ja, zh, favory, feed from ");
        sb.append(db_words);
        sb.append(" where ");
        sb.append("feed=" + feed);
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    public Cursor getAllDataAzFav() {
        StringBuilder sb = new StringBuilder();
        sb.append("select id, en, fr, ar, hi, de, pt, ko, es, ja, zh, favory, feed from ");
        sb.append(db_words);
        sb.append("  where ");
        sb.append("favory=1");
        sb.append(" order by ");
        sb.append("en asc");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * Same level filter as getAllDataFeed, ordered by the English word.
     */
    public Cursor getAllDataAzFeed(int feed) {
        if (feed == 2) {
            StringBuilder sb = new StringBuilder();
            sb.append("select id, en, fr, ar, hi, de, pt, ko, es, ja, zh, favory, feed from ");
            sb.append(db_words);
            sb.append("  where ");
            sb.append("feed >=" + feed);
            sb.append(" order by ");
            sb.append("en asc");
            return this.myDataBase.rawQuery(sb.toString(), null);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("select id, en, fr, ar, hi, de, pt, ko, es, ja, zh, favory, feed from ");
        sb.append(db_words);
        sb.append("  where ");
        sb.append("feed=" + feed);
        sb.append(" order by ");
        sb.append("en asc");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * The cursor starts with the current word when its id exists and then holds every later id in
     * ascending order, with no limit; callers step through it to move forward.
     */
    public Cursor getNextWord(int curent_id, String lng) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT id, en, ");
        sb.append(lng);
        sb.append(", favory from ");
        sb.append(db_words);
        sb.append(" where id >= ");
        sb.append(curent_id);
        sb.append(" order by ");
        sb.append("id asc");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * Mirror of getNextWord: the current id first, then lower ids in descending order.
     */
    public Cursor getPrevWord(int curent_id, String lng) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT id, en, ");
        sb.append(lng);
        sb.append(", favory from ");
        sb.append(db_words);
        sb.append(" where id <= ");
        sb.append(curent_id);
        sb.append(" order by ");
        sb.append("id desc");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * Unlike the exercise queries, this random pick does not filter out empty or '0' translations.
     */
    public Cursor getOneWordRand(String lng) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT id, en, ");
        sb.append(lng);
        sb.append(", favory  from ");
        sb.append(db_words);
        sb.append(" ORDER BY RANDOM() LIMIT 1");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * Same forward walk, restricted to words with favory = 1.
     */
    public Cursor getNextWordFav(int curent_id, String lng) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT id, en, ");
        sb.append(lng);
        sb.append(", favory from ");
        sb.append(db_words);
        sb.append(" where id >= ");
        sb.append(curent_id);
        sb.append(" and ");
        sb.append("favory=1");
        sb.append(" order by ");
        sb.append("id asc");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    public Cursor getPrevWordFav(int curent_id, String lng) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT id, en, ");
        sb.append(lng);
        sb.append(", favory from ");
        sb.append(db_words);
        sb.append(" where id <= ");
        sb.append(curent_id);
        sb.append(" and ");
        sb.append("favory=1");
        sb.append(" order by ");
        sb.append("id desc");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * Returns no row when no word has favory = 1.
     */
    public Cursor getOneWordRandFav(String lng) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT id, en, ");
        sb.append(lng);
        sb.append(", favory  from ");
        sb.append(db_words);
        sb.append(" where ");
        sb.append("favory=1");
        sb.append(" ORDER BY RANDOM() LIMIT 1");
        return this.myDataBase.rawQuery(sb.toString(), null);
    }

    /**
     * Writes the flag that the favorite queries match with favory=1.
     */
    public boolean updateFavory(long id, int favory) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("favory", favory);
        return this.myDataBase.update(db_words, contentValues, "id=" + id, null) > 0;
    }
}
