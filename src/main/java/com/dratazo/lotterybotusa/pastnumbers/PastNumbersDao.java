/*
 * Stores, lists and deletes rows of the PlayedNumbers table through the shared
 * PastNumbersDbHelper. Each row holds a game id, the two number sets as strings and a draw date in
 * milliseconds. The write methods open the database, make one change and close it, while
 * queryNumbers leaves it open for the cursor it returns.
 */
package com.dratazo.lotterybotusa.pastnumbers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Calendar;

public class PastNumbersDao {

	PastNumbersDbHelper dbHelper;
	
	public PastNumbersDao(Context context) {
		dbHelper = PastNumbersDbHelper.getInstance(context);
	}
	
	public void saveNumbers(int gameId, String set1Numbers, String set2Numbers, long drawDate) {
		
		// get writable database
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put("GameID", gameId);
		values.put("Set1", set1Numbers);
		values.put("Set2", set2Numbers);
		
		// A date of 0 means none was given, so the row is stamped with the current time instead;
		// any other value is stored as it is.
		if (drawDate == 0) {
			values.put("Date", currentTime());
		}
		else {
		values.put("Date", drawDate);
		}
		
		db.insert("PlayedNumbers", null, values);
		db.close();
		
	}
	
	private Long currentTime() {
		
		return Calendar.getInstance()
				.getTimeInMillis();
	}
	
	public void saveNumbersWithDate(String set1Numbers, String set2Numbers, long drawDate) {
		
		// get writable database
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		// This method takes no game id: every row it writes gets GameID 1 and the caller's date,
		// even when that date is 0.
		values.put("GameID", 1);
		values.put("Set1", set1Numbers);
		values.put("Set2", set2Numbers);
		
	
			values.put("Date", drawDate);
		
		
		db.insert("PlayedNumbers", null, values);
		db.close();
		
	}
	
	public Cursor queryNumbers(int gameId, final int sortMode, int queryType, long date1, long date2) {
		
		// get writable database
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		String query = "";
		String args[] = null;
		String queryNewest = "SELECT _ID, GameID, Set1, Set2, Date FROM PlayedNumbers WHERE GameID =?"
				+ "ORDER BY Date DESC";
		String queryOldest = "SELECT _ID, GameID, Set1, Set2, Date FROM PlayedNumbers WHERE GameID =?"
				+ "ORDER BY Date ASC";
		String queryCustomDateRange = "SELECT _ID, GameID, Set1, Set2, Date FROM PlayedNumbers WHERE GameID =?"
				+ " AND Date BETWEEN ? AND ? ORDER BY Date ASC";
		
		// Fetch all user numbers, newest first
		if (queryType == 0 && gameId > 0 && sortMode == 1) {
			query = queryNewest;
			args = new String[]{String.valueOf(gameId)};
		}
		
		// Fetch all user numbers, oldest first
		if (queryType == 0 && gameId > 0 && sortMode == 2) {
			query = queryOldest;
			args = new String[]{String.valueOf(gameId)};
		}
		
		// Range search applies only with queryType 1, sortMode 0 and both dates above 0; BETWEEN
		// includes both ends, so rows dated exactly date1 or date2 are returned.
		if (queryType == 1 && gameId > 0 && sortMode == 0 && date1>0 && date2>0) {
			query = queryCustomDateRange;
			args = new String[]{String.valueOf(gameId), String.valueOf(date1), String.valueOf(date2)};
		}
		
		
		
		// The cursor is returned with the database still open, so closing the cursor is left to
		// the caller.
		return db.rawQuery(query, args);


		
	}
	
	public void deleteNumbers(String rowid) {
		// get writable database
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		// delete the numbers
		db.delete("PlayedNumbers", "_ID=?", new String[]{rowid});
		db.close();
	}
	
}
