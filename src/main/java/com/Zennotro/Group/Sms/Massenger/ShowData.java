/*
 * Opens the database through SQLiteHelper, queries all of demoTable, and toasts the first row's
 * four columns joined with no separator. The cursor is moved only by moveToFirst and never
 * advanced, so at most one row is shown. An empty table shows nothing beyond the initial
 * "showdata" toast.
 */
package com.Zennotro.Group.Sms.Massenger;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

public class ShowData extends Activity{
    SQLiteHelper SQLITEHELPER;

    SQLiteDatabase SQLITEDATABASE, SQLITEDATABASE2;
    Cursor cursor, cursorCheckDataIsEmptyOrNot;
    String id = "",name = "",number = "",group = "";
    String GetSQliteQuery, UpdateRecordQuery, DeleteQuery;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.showdata);
        Toast.makeText(this, "showdata", Toast.LENGTH_SHORT).show();
        GetSQliteQuery = "SELECT * FROM demoTable";
        SQLITEHELPER = new SQLiteHelper(this);
        SQLITEDATABASE = SQLITEHELPER.getWritableDatabase();
        cursor = SQLITEDATABASE.rawQuery(GetSQliteQuery, null);
        if (cursor.moveToFirst()) {

            GetSQLiteDatabaseRecords();
        }
        cursor.close();
        SQLITEHELPER.close();


    }
    /**
     * Relies on the cursor field already sitting on a valid row. It is called only after
     * moveToFirst succeeds and must run before the cursor is closed.
     */
    public void GetSQLiteDatabaseRecords(){

            // These locals shadow the same-named fields, which keep their "" values.
            String id = cursor.getString(0).toString();
            String name = cursor.getString(1).toString();
            String number = cursor.getString(2).toString();
            String group = cursor.getString(3).toString();
            Toast.makeText(getApplicationContext(), id + name + number + group, Toast.LENGTH_SHORT).show();

        }
}
