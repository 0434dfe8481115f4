/*
 * ORMLite open helper for a prebuilt SQLite file, address.db, shipped in the app's assets.
 * Construction calls the super constructor first. It then copies the asset into the databases
 * folder when no file exists at the package's /data/data path, creating that folder if needed.
 * onCreate and onUpgrade only log, so the tables come from the copied file rather than from code.
 */
package com.caltevex.ticketapp.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper {
	private static String tag = DatabaseHelper.class.getName();
	private static final String DATABASE_NAME = "address.db";
	private static final int DATABASE_VERSION = 1;
	private static String databasepath = "/data/data/%s/databases";

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		copyDatabaseIfMissing(context, DATABASE_NAME);
	}

	/**
	 * 初始化数据库
	 * 
	 * @param context
	 * @param dbName
	 */
	public void copyDatabaseIfMissing(Context context, String dbName) {
		String databaseFilepath = getDatabaseFilepath(context);
		String databaseFile = getDatabaseFile(context, dbName);
		File f = new File(databaseFile);
		// Only a missing file triggers the copy; a file that already exists is kept as it is.
		if (!f.exists()) {
			File p = new File(databaseFilepath);
			if (!p.exists()) {
				// A failed mkdirs is only logged, and the copy is still attempted.
				if (!p.mkdirs()) {
					Log.i(tag, "Create \"" + databaseFilepath + "\" fail!");
				}
			}
			// The boolean result is ignored. A failed copy deletes its partial file, so the next
			// construction finds no file and tries again.
			copyAssetsToFilesystem(context, DATABASE_NAME, context.getDatabasePath(DATABASE_NAME).getAbsolutePath());
		}
	}

	private String getDatabaseFilepath(Context context) {
		return String.format(databasepath, context.getApplicationInfo().packageName);
	}

	private String getDatabaseFile(Context context, String dbName) {
		return getDatabaseFilepath(context) + "/" + dbName;
	}

	@Override
	public void onCreate(SQLiteDatabase db, com.j256.ormlite.support.ConnectionSource connectionSource) {
		Log.i(DatabaseHelper.class.getName(), "onCreate");
		long endTime = System.currentTimeMillis();

		Log.i(DatabaseHelper.class.getName(), "created new entries in onCreate: " + endTime);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, com.j256.ormlite.support.ConnectionSource connectionSource, int oldVersion, int newVersion) {
		Log.i(DatabaseHelper.class.getName(), "onUpgrade");
		onCreate(db, connectionSource);
	}

	@Override
	public void close() {
		super.close();
	}

	/**
	 * Streams the asset into the file at des in 1024-byte chunks. It returns true on success, or
	 * when des already exists. On any exception it closes whichever streams were opened, deletes
	 * the partial file and returns false.
	 */
	private boolean copyAssetsToFilesystem(Context context, String assetsSrc, String des) {
		Log.i(tag, "Copy " + assetsSrc + " to " + des);
		InputStream istream = null;
		OutputStream ostream = null;

		File file = new File(des);
		if (!file.exists()) {
			try {
				istream = context.getAssets().open(assetsSrc);
				ostream = new FileOutputStream(des);
				byte[] buffer = new byte[1024];
				int length;
				while ((length = istream.read(buffer)) > 0) {
					ostream.write(buffer, 0, length);
				}
				istream.close();
				ostream.close();
			} catch (Exception e) {
				e.printStackTrace();
				try {
					if (istream != null)
						istream.close();
					if (ostream != null)
						ostream.close();
				} catch (Exception ee) {
					ee.printStackTrace();
				}
				if (file.exists() && !file.delete()) {
					Log.i(tag, "Delete \"" + des + "\" fail!");
				}
				return false;
			}
		}
		return true;
	}
}
