/*
 * SQLite helper for search history in search.db. Callers open the database with
 * startWritableDatabase or startReadableDatabase, optionally inside a transaction, then call
 * insert or queryList, then closeDatabase. The opened database is kept in one field, so these
 * calls must be paired and must not overlap.
 */
package com.example.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.info.SearchPlace;

import java.util.ArrayList;
import java.util.List;

/**
 * 位置搜索记录的本地存取。每次操作前打开数据库（可带事务），操作后关闭。
 */
public class SearchDao extends SQLiteOpenHelper {

	/**
	 * Null until a start method runs; insert, queryList and closeDatabase all use it.
	 */
	private SQLiteDatabase db = null;

	public SearchDao(Context context) {
		super(context, "search.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id grows with each insert, which queryList uses for newest-first order.
		db.execSQL("CREATE TABLE searchplace (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "key TEXT, latitude REAL, longitude REAL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void startWritableDatabase(boolean transaction) {
		start(getWritableDatabase(), transaction);
	}

	public void startReadableDatabase(boolean transaction) {
		start(getReadableDatabase(), transaction);
	}

	private void start(SQLiteDatabase database, boolean transaction) {
		db = database;
		if (transaction) {
			db.beginTransaction();
		}
	}

	/**
	 * 关闭数据库；有事务时，success为true则提交。
	 */
	public void closeDatabase(boolean success) {
		// Ending without setTransactionSuccessful rolls back every change made since
		// beginTransaction.
		if (db.inTransaction()) {
			if (success) {
				db.setTransactionSuccessful();
			}
			db.endTransaction();
		}
		db.close();
	}

	/**
	 * 保存一个位置，同名的旧记录先删除，使它排在最前。返回行号，失败为-1。
	 */
	public long insert(SearchPlace place) {
		// Deleting first leaves one row per key. The new row gets a larger _id, so it sorts first.
		db.delete("searchplace", "key = ?", new String[] { place.getKey() });
		ContentValues values = new ContentValues();
		values.put("key", place.getKey());
		values.put("latitude", place.getLatitude());
		values.put("longitude", place.getLongitude());
		return db.insert("searchplace", null, values);
	}

	/**
	 * 全部记录，最近的在前。
	 */
	public List<SearchPlace> queryList() {
		List<SearchPlace> list = new ArrayList<SearchPlace>();
		// With all columns selected, index 0 is _id and indexes 1 to 3 are key, latitude and
		// longitude, in table order.
		Cursor cursor = db.query("searchplace", null, null, null, null, null, "_id DESC");
		while (cursor.moveToNext()) {
			list.add(new SearchPlace(cursor.getString(1), cursor.getDouble(2), cursor.getDouble(3)));
		}
		cursor.close();
		return list;
	}
}
