package com.caltevex.ticketapp.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 创建数据库对象
 */
public class SearchDbHelper extends SQLiteOpenHelper {
    /**
     * 构造方法
     */
    public SearchDbHelper(Context context) {
        // 创建数据库的名字取名为ylpw.db 并将版本号设置为1
        super(context, "ylpw.db", null, 1);
    }

    /**
     * 第一次使用数据库时调用的方法，表结构的创建
     *
     * @param db 数据库对象
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 声明一个sql语句
        // 创建表 _id主键 keyContent 搜索关键字
        String sql = "create table searchKey (_id integer primary key autoincrement," +
                "keyContent varchar(50))";
        // 调用执行sql语句
        db.execSQL(sql);

    }

    /**
     * 数据库的更新方法，在数据库版本号升高时调用
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
