/*
 * Stores gift recipients and favourite drawable ids in a local SQLite database with two tables,
 * one for gifts and one for favourites. Each public method opens the writable database, runs one
 * insert, update, query or delete, and closes it again, so no connection is held between calls. A
 * gift row starts with only a name and a picture. updateGift later fills the gift name, budget,
 * schedule and the two flags, and getGifts reads every row back into Gift objects.
 */
package app.gifts;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.gifts.model.Gift;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

public class GiftDatabase extends SQLiteOpenHelper {

    private static String databaseName = "christmas";
    private static String favouriteTable = "favourite", giftTable = "user";
    private static String idColumn = "id", nameColumn = "name", profilePicColumn = "profile_pic", giftNameColumn = "gift_name", budgetColumn = "budget", scheduleColumn = "schedule", isWrappedColumn = "is_wrapped", isGivenColumn = "is_given";
    private static String drawableColumn = "drawable";

    public GiftDatabase(Context context) {
        super(context, databaseName, null, 1);
    }

    public void addGift(String name, int profilePicValue) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(nameColumn, name);
        contentValues.put(profilePicColumn, profilePicValue);
        // The wrapped and given flags are stored as the text "0" because getGifts parses both
        // columns with Integer.parseInt. Gift name, budget and schedule stay NULL until updateGift
        // sets them.
        contentValues.put(isWrappedColumn, "0");
        contentValues.put(isGivenColumn, "0");
        db.insert(giftTable, null, contentValues);
        db.close();
    }

    /**
     * Overwrites all five editable columns of the row with this id, so a caller must pass every
     * value, not only the changed ones. isWrappedValue and isGivenValue must be integer strings
     * such as "1", or getGifts fails to parse them. An id with no row updates nothing.
     */
    public void updateGift(int id, String giftValue, String budgetValue, String scheduleValue, String isWrappedValue, String isGivenValue) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(giftNameColumn, giftValue);
        contentValues.put(budgetColumn, budgetValue);
        contentValues.put(scheduleColumn, scheduleValue);
        contentValues.put(isWrappedColumn, isWrappedValue);
        contentValues.put(isGivenColumn, isGivenValue);

        db.update(giftTable, contentValues, idColumn + "= " + id, null);
        db.close();
    }

    public void addFavourite(int drawable) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // The drawable column is UNIQUE, so adding an id that is already present breaks the
        // constraint. insert reports this by returning -1 instead of throwing, and the one
        // existing row stays.
        contentValues.put(drawableColumn, drawable);
        db.insert(favouriteTable, null, contentValues);
        db.close();
    }

    public ArrayList<Integer> getFavouriteDrawables() {
        ArrayList<Integer> favouriteList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery("select * from " + favouriteTable, null);

        // An empty table skips the loop, and the method returns an empty list.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                int drawable = cursor.getInt(cursor.getColumnIndex(drawableColumn));
                favouriteList.add(drawable);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return favouriteList;
    }

    public ArrayList<Gift> getGifts() {
        ArrayList<Gift> giftArrayList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery("select * from " + giftTable, null);

        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                Gift gift = new Gift();
                gift.setId(cursor.getInt(cursor.getColumnIndex(idColumn)));
                gift.setName(cursor.getString(cursor.getColumnIndex(nameColumn)));
                gift.setProfilePic(cursor.getInt(cursor.getColumnIndex(profilePicColumn)));
                gift.setGiftName(cursor.getString(cursor.getColumnIndex(giftNameColumn)));
                gift.setBudget(cursor.getString(cursor.getColumnIndex(budgetColumn)));
                gift.setSchedule(cursor.getString(cursor.getColumnIndex(scheduleColumn)));
                // The flags are kept as text, so "0" becomes 0 here. A NULL or non-numeric value
                // throws NumberFormatException out of this method.
                gift.setIsWrapped(Integer.parseInt(cursor.getString(cursor.getColumnIndex(isWrappedColumn))));
                gift.setIsGiven(Integer.parseInt(cursor.getString(cursor.getColumnIndex(isGivenColumn))));
                giftArrayList.add(gift);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return giftArrayList;
    }

    public boolean isFavourite(int drawable) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Any row with this drawable id makes the method return true, and the UNIQUE column means
        // at most one such row can exist.
        Cursor cursor = db.rawQuery("select * from " + favouriteTable + " where " + drawableColumn + " = " + drawable, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            db.close();
            return true;
        }

        cursor.close();
        db.close();
        return false;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both flag columns are TEXT even though Gift holds them as ints. The id is AUTOINCREMENT,
        // so SQLite does not reuse the id of a deleted gift.
        String giftTableStatement = "CREATE TABLE " + giftTable + "("
                + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + nameColumn + " TEXT ,"
                + profilePicColumn + " INTEGER ,"
                + giftNameColumn + " TEXT ,"
                + budgetColumn + " TEXT ,"
                + scheduleColumn + " TEXT ,"
                + isWrappedColumn + " TEXT ,"
                + isGivenColumn + " TEXT"
                + ")";

        String favouriteTableStatement = "CREATE TABLE " + favouriteTable + "("
                + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + drawableColumn + " INTEGER UNIQUE"
                + ")";

        db.execSQL(giftTableStatement);
        db.execSQL(favouriteTableStatement);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops both tables before recreating them, so every upgrade throws away all stored gifts
        // and favourites, whatever oldVersion and newVersion are.
        db.execSQL("DROP TABLE IF EXISTS " + giftTable);
        db.execSQL("DROP TABLE IF EXISTS " + favouriteTable);
        onCreate(db);
    }

    public void deleteFavourite(int drawable) {
        // Unlike the add, update and query methods, the two delete methods catch any failure,
        // print it and report it to Crashlytics instead of throwing. Deleting an id that is not
        // present removes nothing.
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.delete(favouriteTable, drawableColumn + "= " + drawable, null);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void deleteGift(int id) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("delete from " + giftTable + " where id=" + id);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
