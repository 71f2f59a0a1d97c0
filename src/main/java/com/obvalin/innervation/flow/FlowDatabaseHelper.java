/*
 * Stores traffic samples in a SQLite file, flow.db, in one table named flow whose numbers sit in
 * TEXT columns. The table is built by createTable and onUpgrade rather than onCreate, so callers
 * run createTable before reading or writing. Insert, query and delete take the table name, and
 * queryTempFlows folds rows into per-second, per-network sums.
 */
package com.obvalin.innervation.flow;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class FlowDatabaseHelper extends SQLiteOpenHelper {

	private Context context;
	/**
	 * Index order used by FlowManager: 0 is _id through 7 tempType; tempFlowRx and tempFlowTx are
	 * not listed and are written by literal name.
	 */
	public static final String[] COLUMNS = { "_id", "date", "type", "flowRx",
			"flowTx", "totalFlow", "tempFlow", "tempType" };

	public FlowDatabaseHelper(Context context) {
		super(context, "flow.db", null, 2);
		this.context = context;
	}

	/**
	 * Returns the new row id, -1 when SQLite reports a failed insert, or 0 when an exception is
	 * caught.
	 */
	public final long insertRecord(String table, ContentValues values) {
		SQLiteDatabase db = getWritableDatabase();
		long r = 0;
		try {
			r = db.insert(table, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	public final Cursor queryRecords(String table, String order) {
		SQLiteDatabase db = getReadableDatabase();
		return db.query(table, null, null, null, null, null, order);
	}

	public final void createTable() {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS flow(_id INTEGER PRIMARY KEY AUTOINCREMENT,date TEXT,type TEXT,flowRx TEXT,flowTx TEXT,totalFlow TEXT,tempFlowRx TEXT,tempFlowTx TEXT,tempFlow TEXT,tempType TEXT)");
	}

	public final void deleteRecords(String table) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(table, null, null);
	}

	/**
	 * Rows with a non-empty tempType sharing one second and one type merge; two wifi rows stamped
	 * alike with tempFlow 100 and 50 give tempTotalFlow 150.
	 */
	public final Cursor queryTempFlows() {
		SQLiteDatabase db = getReadableDatabase();
		return db
				.rawQuery(
						"SELECT * ,"
								+ "strftime('%Y-%m-%d %H:%M:%S',date)AS tempDate,"
								+ "sum(tempFlow) AS tempTotalFlow,"
								+ "sum(tempFlowRx) AS tempTotalFlowRx,"
								+ "sum(tempFlowTx) AS tempTotalFlowTx "
								+ "FROM flow "
								+ " WHERE tempType!=''"
								+ " GROUP BY tempDate ,tempType order by tempDate", null);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		// A version change discards every stored sample before recreating the same schema.
		db.execSQL("DROP TABLE IF EXISTS flow");
		db
				.execSQL("CREATE TABLE IF NOT EXISTS flow(_id INTEGER PRIMARY KEY AUTOINCREMENT,date TEXT,type TEXT,flowRx TEXT,flowTx TEXT,totalFlow TEXT,tempFlowRx TEXT,tempFlowTx TEXT,tempFlow TEXT,tempType TEXT)");
	}

	@Override
	public final void onCreate(SQLiteDatabase arg0) {

	}

}
