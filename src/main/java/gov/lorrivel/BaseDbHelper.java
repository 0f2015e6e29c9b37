/*
 * A null cursor factory goes to SQLiteOpenHelper, so queries get the default cursors; dbChanged
 * starts false.
 */
package gov.lorrivel;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper whose subclasses note in dbChanged that they created or upgraded the schema.
 */
public abstract class BaseDbHelper extends SQLiteOpenHelper {

	protected boolean dbChanged;

	public BaseDbHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}
}
