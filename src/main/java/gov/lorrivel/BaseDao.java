package gov.lorrivel;

import android.content.Context;

/**
 * Base of the data access objects; the subclass assigns the helper of its database.
 */
public class BaseDao {

	protected BaseDbHelper dbHelper;
	final Context context;

	public BaseDao(Context context) {
		this.context = context;
	}
}
