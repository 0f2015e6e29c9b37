/*
 * Opens version 1 of the index database, creates its table inside a transaction on first open, and
 * sets the inherited dbChanged flag when the schema is created.
 */
package gov.lorrivel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Database helper for the external storage file index.
 */
public class ExternalStorageDbHelper extends BaseDbHelper {

	public ExternalStorageDbHelper(Context context) {
		super(context, "exter_storage.db", 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.beginTransaction();
		try {
			db.execSQL(CreateTableSql.CREATE_TABLE_SQL);
			// Reached only if the create statement did not throw, so the flag marks a table that
			// actually exists.
			dbChanged = true;
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion < 1 || oldVersion > newVersion || newVersion > 1 || oldVersion == newVersion) {
			return;
		}
		db.beginTransaction();
		try {
			dbChanged = true;
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

}
