/*
 * Opens the PastNumbers SQLite database through one shared helper and defines its single
 * PlayedNumbers table. onCreate builds the table on first open; onUpgrade runs when the version
 * passed to the constructor rises and rebuilds the table through a temporary copy, keeping every
 * row and its _ID.
 */
package com.dratazo.lotterybotusa.pastnumbers;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PastNumbersDbHelper extends SQLiteOpenHelper {
	
	private static PastNumbersDbHelper instance;
	
	public static PastNumbersDbHelper getInstance(Context context) {
		if (instance == null) {
			// The application context is kept rather than the caller's, so the long-lived helper
			// does not hold on to an activity.
			instance = new PastNumbersDbHelper(context.getApplicationContext());
		}
		return instance;
	}

	private PastNumbersDbHelper(Context context) {
		// Raising this version number is what makes Android call onUpgrade on devices that hold an
		// older database.
		super(context, "PastNumbers", null, 7);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			db.execSQL("CREATE TABLE PlayedNumbers " +
					"(_ID INTEGER PRIMARY KEY AUTOINCREMENT, " + 
					"GameID INTEGER, " + 
					"Set1 VARCHAR(50), " + 
					"Set2 VARCHAR(50), " + 
					"Date INTEGER" + 
					");");
		} catch (SQLException e) {
			
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// Copy the table to a temporary backup, recreate it and copy the rows back
		try {
		db.execSQL("CREATE TEMPORARY TABLE PlayedNumbersBackup " +
				"(_ID INTEGER PRIMARY KEY AUTOINCREMENT, " + 
				"GameID INTEGER, " + 
				"Set1 VARCHAR(50), " + 
				"Set2 VARCHAR(50), " + 
				"Date INTEGER" + 
				");");
		
		// SELECT * relies on PlayedNumbers having these five columns in this order, matching the
		// backup table.
		db.execSQL("INSERT INTO PlayedNumbersBackup SELECT * FROM PlayedNumbers");
		db.execSQL("DROP TABLE PlayedNumbers");
		
		db.execSQL("CREATE TABLE PlayedNumbers (_ID INTEGER PRIMARY KEY AUTOINCREMENT, " + 
				"GameID INTEGER, " + 
				"Set1 VARCHAR(50), " + 
				"Set2 VARCHAR(50), " + 
				"Date INTEGER" + 
				");");
		
		db.execSQL("INSERT INTO PlayedNumbers SELECT _ID, GameID, Set1, Set2, Date FROM PlayedNumbersBackup");
		db.execSQL("DROP TABLE PlayedNumbersBackup");
		
		} catch (SQLException e) {
			// Thrown on, so the upgrade's transaction rolls back and the old version, table and
			// rows stay.
			throw e;
		}
	}

}
