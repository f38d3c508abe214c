package solrifen.mcp.hdzfdx.logic.adapter.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import solrifen.mcp.hdzfdx.model.HomeAppEntity;

/**
 * 首页应用数据库: 每个应用一行, 按应用ID更新.
 */
public class ApplistDBManager extends SQLiteOpenHelper {

	private static final String DB_NAME = "applist.db";
	private static final String TABLE = "home_app";

	private static ApplistDBManager instance;

	private final Context mContext;

	private ApplistDBManager(Context context) {
		super(context, DB_NAME, null, 1);
		mContext = context;
	}

	public static synchronized ApplistDBManager getInstance(Context context) {
		if (instance == null || instance.mContext != context.getApplicationContext()) {
			instance = new ApplistDBManager(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (appID TEXT PRIMARY KEY, name TEXT, appType TEXT, url TEXT,"
				+ " zipPath TEXT, localPath TEXT, needUpdate INTEGER, downloaded INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public synchronized void insertHomeApp(HomeAppEntity app) {
		ContentValues values = new ContentValues();
		values.put("appID", app.getAppID());
		values.put("name", app.getName());
		values.put("appType", app.getAppType());
		values.put("url", app.getURL());
		values.put("zipPath", app.getZipPath());
		values.put("localPath", app.getLocalPath());
		values.put("needUpdate", app.getNeedUpdate());
		values.put("downloaded", app.isDownloaded());
		// 已有的应用原位更新, 保持首页顺序
		SQLiteDatabase db = getWritableDatabase();
		if (db.update(TABLE, values, "appID = ?", new String[] { app.getAppID() }) == 0) {
			db.insert(TABLE, null, values);
		}
	}

	/** 首页应用, 按加入顺序 */
	public synchronized List<HomeAppEntity> getHomeAppList() {
		List<HomeAppEntity> list = new ArrayList<HomeAppEntity>();
		Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "rowid");
		while (cursor.moveToNext()) {
			HomeAppEntity app = new HomeAppEntity();
			app.setAppID(cursor.getString(cursor.getColumnIndex("appID")));
			app.setName(cursor.getString(cursor.getColumnIndex("name")));
			app.setAppType(cursor.getString(cursor.getColumnIndex("appType")));
			app.setURL(cursor.getString(cursor.getColumnIndex("url")));
			app.setZipPath(cursor.getString(cursor.getColumnIndex("zipPath")));
			app.setLocalPath(cursor.getString(cursor.getColumnIndex("localPath")));
			app.setNeedUpdate(cursor.getInt(cursor.getColumnIndex("needUpdate")));
			app.setDownloaded(cursor.getInt(cursor.getColumnIndex("downloaded")));
			list.add(app);
		}
		cursor.close();
		return list;
	}
}
