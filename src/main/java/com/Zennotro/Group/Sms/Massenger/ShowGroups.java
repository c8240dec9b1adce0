/*
 * Lists each distinct group name from demoTable in DemoDataBase in a plain ListView, in order of
 * first appearance. Any exception during the read, such as a missing table, shows "No Data Found"
 * and opens MainActivity instead.
 */
package com.Zennotro.Group.Sms.Massenger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ShowGroups extends Activity {
    SQLiteListAdapter ListAdapter;
    SQLiteHelper SQLITEHELPER;
    SQLiteDatabase SQLITEDATABASE, SQLITEDATABASE2;
    ListView list;
    Cursor cursor, cursorCheckDataIsEmptyOrNot;
    String myString;
    String GetSQliteQuery, UpdateRecordQuery, DeleteQuery;

    String[] Savenumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.showgroup);
        // found is reset to false after each duplicate row, so every row starts its check clean.
        boolean found = false;
        List<String> groups = new ArrayList<String>();
        list = findViewById(R.id.listView1);

        try {
            GetSQliteQuery = "SELECT * FROM demoTable";
            SQLITEDATABASE = openOrCreateDatabase("DemoDataBase", Context.MODE_PRIVATE, null);
            cursor = SQLITEDATABASE.rawQuery(GetSQliteQuery, null);
            SQLITEHELPER = new SQLiteHelper(this);
            // count always equals groups.size() and limits the inner scan to names already
            // collected.
            int count = 0;
            if (cursor.moveToFirst()) {
                do {
                    String id = cursor.getString(0).toString();
                    String name = cursor.getString(1).toString();
                    String number = cursor.getString(2).toString();
                    String group = cursor.getString(3).toString();
                    // A linear scan removes duplicates. Rows with groups A, B, A give [A, B]: the
                    // third row sets found, is skipped, and found is reset.
                    for (int i = 0; i < count; i++) {
                        if(groups.get(i).equals(cursor.getString(3).toString()))
                        {
                            found=true;
                        }
                    }
                    if(found != true) {
                        groups.add(group);
                        count++;
                    }
                    else {
                        found=false;
                    }

                } while (cursor.moveToNext());
            }
            // The adapter is built even when the table has no rows, which leaves an empty list on
            // screen.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, groups);
            list.setAdapter(adapter);
            cursor.close();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_LONG).show();
            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(i);
        }
    }
}
