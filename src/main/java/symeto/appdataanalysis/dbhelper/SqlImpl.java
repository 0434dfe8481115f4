/*
 * Wraps a DateAdapter database named "androidAnalysisData" at version 2, forwarding insert,
 * query-all and delete-by-id calls to it unchanged.
 */
package symeto.appdataanalysis.dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import database.sqlite.orm.DateAdapter;

import java.util.List;

/**
 * @title SqlImpl
 */
public class SqlImpl implements DateAdapter.UpgradeListener
{
	protected DateAdapter db;

	public SqlImpl(Context context)
	{
		// db is an instance field of a newly built object, so this check always passes and each
		// SqlImpl opens its own handle.
		if (db == null)
			db = DateAdapter.open(context, "androidAnalysisData", true, 2, this);
	}

	public void insert(Object o)
	{
		db.insert(o);
	}

	public List<?> searchAllData(Class<?> clazz) {

		return db.queryAll(clazz);
	}
	public void deleteById(Class<?> clazz, int id) {
		db.deleteById(clazz, id);
	}

	/**
	 * Empty, so a version change runs no migration code here.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVerison)
	{
	}
}
