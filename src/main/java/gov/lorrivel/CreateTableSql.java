/*
 * Holds the statement that ExternalStorageDbHelper runs to create the file index table when it
 * does not yet exist.
 */
package gov.lorrivel;

public class CreateTableSql {

	public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS external_storage_info_table" + " (_id INTEGER PRIMARY KEY, " + "_file_name TEXT, " + "_file_type INTEGER, " + "_file_modify_time INTEGER, "
			+ "_path TEXT)";
}
