package com.midabex.mobwin.biaoxiaoxiaohua;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 本地收藏夹,笑话以 Base64 编码存在表 MyTT 里
 */
public class MyDb {

	SQLiteDatabase db;

	public MyDb(Context context) {
		db = context.openOrCreateDatabase("mydb", Context.MODE_PRIVATE, null);
	}

	public void CheckTableMyTT() {
		db.execSQL("CREATE TABLE IF NOT EXISTS MyTT (Ds TEXT PRIMARY KEY)");
	}

	/** 收藏的笑话,Base64 编码 */
	public String[] getMyMyTT() {
		Cursor cursor = db.rawQuery("SELECT Ds FROM MyTT ORDER BY rowid", null);
		String[] array = new String[cursor.getCount()];
		for (int i = 0; cursor.moveToNext(); i++) {
			array[i] = cursor.getString(0);
		}
		cursor.close();
		return array;
	}

	/** 已经收藏过的返回 false */
	public boolean AddMyTT(String Ds) {
		ContentValues values = new ContentValues();
		values.put("Ds", Base64.encode(Ds.getBytes()));
		return db.insert("MyTT", null, values) != -1;
	}

	public boolean deleteMyTT(String Ds) {
		return db.delete("MyTT", "Ds=?",
				new String[] { Base64.encode(Ds.getBytes()) }) > 0;
	}
}
