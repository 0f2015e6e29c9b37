/*
 * The constructor ignores its context and leaves dbHelper null until a subclass sets it.
 */
package gov.lorrivel;

import android.content.Context;

/**
 * Base of the data access objects; the subclass assigns the helper of its database.
 */
public class BaseDao {

	protected BaseDbHelper dbHelper;

	public BaseDao(Context context) {
	}
}
