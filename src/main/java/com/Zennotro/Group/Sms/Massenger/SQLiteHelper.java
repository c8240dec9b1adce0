/*
 * Opens the DemoDataBase file at schema version 1 and creates demoTable the first time the file is
 * opened. onUpgrade is empty, so raising the version would leave the existing table as it is.
 */
package com.Zennotro.Group.Sms.Massenger;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper on the app's database "DemoDataBase"; it makes demoTable as RemountAddContacts.DBCreate does.
 */
public class SQLiteHelper extends SQLiteOpenHelper {
    static String DATABASE_NAME = "DemoDataBase";

    public SQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // IF NOT EXISTS keeps this statement from failing when another path has already created
        // the table in the same file.
        database.execSQL("CREATE TABLE IF NOT EXISTS demoTable(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR, phone_number VARCHAR, subject VARCHAR);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
