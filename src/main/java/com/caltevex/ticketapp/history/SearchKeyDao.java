/*
 * Stores, checks, lists and clears search-history keywords in the searchKey table through the
 * helper. Each method opens the database from the helper, runs one statement and closes the
 * database before returning, so no connection is held between calls. containsKey reports its
 * answer through the shared found field.
 */
package com.caltevex.ticketapp.history;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作对象
 */
public class SearchKeyDao {

    // 声明辅助类对象
    private SearchDbHelper dbHelper;

    /**
     * Holds the last answer of containsKey; as an instance field it keeps its value between calls
     * on the same object.
     */
    boolean found;

    // 通过构造方法创建辅助类对象
    public SearchKeyDao(Context context) {
        dbHelper = new SearchDbHelper(context);
    }

    // 添加向数据库中插入一条数据
    public void insertKey(SearchKey key) {
        // 首先要通过辅助类对象拿到一个数据库引用对象
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // 判断数据库是否正常打开
        if (db.isOpen()) {
            // sql命令执行sql语句
            String sql = "insert into searchKey (keyContent) values(?)";
            // The keyword is bound as a parameter, so quotes in it need no escaping; duplicates
            // are not rejected here, and containsKey can be checked first.
            db.execSQL(sql, new Object[]{key.getKeyContent()});
            db.close(); // 关闭数据库
        }
    }

    // 查询关键字是否已存在
    public boolean containsKey(String keyContent) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // count(*) always yields exactly one row, so the loop runs once and sets found from
            // that count; for example, 2 matching rows give true and 0 gives false.
            Cursor c = db.rawQuery("select count(*) from searchKey where keyContent = ?", new String[]{keyContent});
            while (c.moveToNext()) {
                if (c.getInt(0) == 0) {
                    found = false;
                } else {
                    found = true;
                }
            }
            c.close();
        }
        // 关闭数据库
        db.close();
        return found;
    }

    // 查询所有
    public List<SearchKey> getAllKeys() {
        // 获取一个数据库引用对象
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // 设置一个存储对象集合
        List<SearchKey> list = new ArrayList<SearchKey>();
        // 判断数据库是都正常打开
        if (db.isOpen()) {
            // 查询指定表中的所有数据
            Cursor c = db.rawQuery("select * from searchKey", null);
            // 循环读取数据库中的数值
            while (c.moveToNext()) {
                // 首先创建对象接收数据
                SearchKey key = new SearchKey();
                // Column 1 is keyContent because column 0 is _id in the table the helper creates;
                // with no ORDER BY, the row order is whatever the database returns.
                key.setKeyContent(c.getString(1));
                // 把一条记录集添加到集合中
                list.add(key);
            }
            // 关闭游标
            c.close();
        }
        // 关闭数据库
        db.close();
        // 返回数据的集合
        return list;
    }

    // 删除所有数据
    public void clearKeys() {
        // 获取一个引用到数据库的对象
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // 判断引用是否正常获取到
        if (db.isOpen()) {
            // 执行删除数据语句
            String sql = "delete from searchKey";
            db.execSQL(sql);
            // 关闭数据库
            db.close();
        }
    }


}
