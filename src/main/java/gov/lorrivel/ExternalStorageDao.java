/*
 * Reads and writes the file index table through the helper's database. Every method locks on the
 * same interned string literal, so a full rewrite, a count, a query and a delete never run at once
 * within this process.
 */
package gov.lorrivel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import files.FileInfo;

public class ExternalStorageDao extends BaseDao{

	public ExternalStorageDao(Context ctx) {
		super(ctx);
		dbHelper = new ExternalStorageDbHelper(ctx);
	}

	/**
	 * Returns rows whose file name contains name anywhere, using LIKE '%name%', so "doc" matches
	 * "mydoc.txt". A null or empty name returns null, not an empty list.
	 */
	public ArrayList<FileInfo> queryByName(String name) {
		ArrayList<FileInfo> files = null;
		synchronized ("ExternalStorageProvider") {
			if (!TextUtils.isEmpty(name)) {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				String sql = "SELECT * FROM external_storage_info_table WHERE _file_name like ?";
				files = new ArrayList<FileInfo>();
				// Characters such as % or _ inside name keep their LIKE meaning because they are
				// passed through unchanged.
				Cursor c = db.rawQuery(sql, new String[] { "%" + name + "%" });
				if (c != null) {
					try {
						int nameColumn = c.getColumnIndex("_file_name");
						int timeColumn = c.getColumnIndex("_file_modify_time");
						int typeColumn = c.getColumnIndex("_file_type");
						int pathColumn = c.getColumnIndex("_path");
						while (c.moveToNext()) {
							FileInfo info = new FileInfo();
							info.name = c.getString(nameColumn);
							info.modifyTime = c.getLong(timeColumn);
							info.type = c.getInt(typeColumn);
							info.path = c.getString(pathColumn);
							files.add(info);
						}
					} catch (Exception e) {
						// If an error occurs while reading, the rows already read are still
						// returned.
						e.printStackTrace();
					} finally {
						c.close();
					}
				}
			}
		}
		return files;
	}

	/**
	 * Replaces every row with the given list inside one transaction, so an exception rolls back
	 * the delete too and the earlier rows stay. A null or empty list leaves the table untouched.
	 */
	public void saveAll(List<FileInfo> files) {
		synchronized ("ExternalStorageProvider") {
			if (files != null && !files.isEmpty()) {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				db.beginTransaction();
				try {
					db.execSQL("delete from external_storage_info_table");
					for (int i = 0; i < files.size(); i++) {
						FileInfo info = files.get(i);
						ContentValues values = new ContentValues();
						values.put("_file_name", info.name);
						values.put("_file_modify_time", info.modifyTime);
						values.put("_file_type", info.type);
						values.put("_path", info.path);
						db.insert("external_storage_info_table", null, values);
					}
					db.setTransactionSuccessful();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					db.endTransaction();
				}
			}
		}
	}

	/**
	 * Counts rows with a single aggregate query. If reading fails, count stays 0 and the result is
	 * false.
	 */
	public boolean hasRecords() {
		synchronized ("ExternalStorageProvider") {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			boolean hasRecords = false;
			String sql  = "SELECT COUNT (_id) AS 'NUM' FROM external_storage_info_table";
			Cursor c = db.rawQuery(sql, null);
			int count = 0;
			if (c != null) {
				try {
					int countColumn = c.getColumnIndex("NUM");
					while (c.moveToNext()) {
						count = c.getInt(countColumn);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					c.close();
				}
			}
			if (count != 0) {
				hasRecords = true;
			}
			return hasRecords;
		}
	}

	/**
	 * Removes rows whose stored path equals path exactly. Errors are printed and not rethrown.
	 */
	public void deleteByPath(String path) {
		synchronized ("ExternalStorageProvider") {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			String sql = "DELETE FROM external_storage_info_table WHERE _path = ?";
			try {
				db.execSQL(sql, new Object[] { path });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
