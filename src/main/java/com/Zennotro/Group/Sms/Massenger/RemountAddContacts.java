/*
 * Registers an SMS sender into the current group without showing a layout. It reads the sender
 * number and name from the starting intent and the group from the "Telcocall" preferences. It then
 * scans every row of demoTable in DemoDataBase; a row with the same number and group means the
 * sender is already registered. New senders are inserted and texted a confirmation, and known ones
 * get an already-registered text. Finally it brings the home screen forward and finishes itself in
 * onResume.
 */
package com.Zennotro.Group.Sms.Massenger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.Toast;

public class RemountAddContacts extends Activity {
    SQLiteListAdapter ListAdapter;
    SQLiteHelper SQLITEHELPER;
    SQLiteDatabase SQLITEDATABASE, SQLITEDATABASE2;

    ListView list;
    Cursor cursor, cursorCheckDataIsEmptyOrNot;
    String senderNumber, name = "U", nameofsender, myString;
    String GetSQliteQuery, UpdateRecordQuery, DeleteQuery, PhoneNumber, Name, Subject, SQLiteQuery, Group;
    Boolean CheckEditTextEmpty;
    String[] Savenumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent startingIntent = getIntent();

        senderNumber = startingIntent.getStringExtra("MESSAGE");
        name = startingIntent.getStringExtra("MESSAGENAME");
        SharedPreferences telcocall = getBaseContext().getSharedPreferences("Telcocall", Context.MODE_PRIVATE);
        Group = telcocall.getString("Telcocall", "");

        // registered stays false if the table does not exist yet or any read fails, because the
        // catch below swallows the exception. A first run on an empty database therefore takes the
        // insert path.
        boolean registered = false;
        try {
            GetSQliteQuery = "SELECT * FROM demoTable";
            SQLITEDATABASE = openOrCreateDatabase("DemoDataBase", Context.MODE_PRIVATE, null);

            cursor = SQLITEDATABASE.rawQuery(GetSQliteQuery, null);
            SQLITEHELPER = new SQLiteHelper(getApplicationContext());
            if (cursor.moveToFirst()) {
                do {


                    String id = cursor.getString(0).toString();
                    String contactName = cursor.getString(1).toString();
                    String number = cursor.getString(2).toString();
                    String group = cursor.getString(3).toString();

                    // A match needs both number and group, so one number can hold a row in each of
                    // several groups. Example: a row with number "+1555" and group "TEAM" matches
                    // sender "+1555" when Group is "TEAM".
                    if (number.equals(senderNumber) && group.equals(Group)) {
                        registered = true;

                    }

                } while (cursor.moveToNext());

                cursor.close();
            }
        } catch (Exception e) {
        }

        if (registered != true) {
            // DBCreate must run before the insert so the table exists on first use. It also
            // reopens the database into SQLITEDATABASE, which SubmitData2SQLiteDB writes through.
            DBCreate();
            SubmitData2SQLiteDB();
            String AllContactMsg = "You get Registration in " + Group + " Group";
            SmsManager smsManager = SmsManager.getDefault();
            // CheckEditTextEmpty is set inside SubmitData2SQLiteDB just above. The confirmation is
            // sent only when all three values were non-empty and the row was inserted.
            if (CheckEditTextEmpty) {
                smsManager.sendTextMessage(senderNumber, null, AllContactMsg, null, null);
            }

        } else {
            String AllContactMsg = "You are Already Registered in " + Group + " Group";
            SmsManager smsManager = SmsManager.getDefault();
            smsManager.sendTextMessage(senderNumber, null, AllContactMsg, null, null);
        }
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);


    }

    /**
     * The columns are id, name, phone_number and subject, in that order, matching the
     * getString(0..3) reads in onCreate. The subject column holds the group name.
     */
    public void DBCreate() {
        SQLITEDATABASE = openOrCreateDatabase("DemoDataBase", Context.MODE_PRIVATE, null);

        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS demoTable(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR, phone_number VARCHAR, subject VARCHAR);");
    }

    public void SubmitData2SQLiteDB() {
        Name = name;
        PhoneNumber = senderNumber;
        Subject = Group;

        // Checking the fields are empty or not.
        CheckEditTextIsEmptyOrNot(Name, PhoneNumber, Subject);

        if (CheckEditTextEmpty) {
            SQLiteQuery = "INSERT INTO demoTable (name,phone_number,subject) VALUES(?, ?, ?);";

            // The values are bound to the ? placeholders, so quotes in a name do not break the
            // statement.
            SQLITEDATABASE.execSQL(SQLiteQuery, new Object[] {Name, PhoneNumber, Subject});

        } else {

            Toast.makeText(getApplicationContext(), "Please Fill All the Fields", Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Sets the shared CheckEditTextEmpty field instead of returning a value. It is true only when
     * all three strings are non-null and non-empty.
     */
    public void CheckEditTextIsEmptyOrNot(String Name, String PhoneNumber, String Subject) {
        if (TextUtils.isEmpty(Name) || TextUtils.isEmpty(PhoneNumber) || TextUtils.isEmpty(Subject)) {
            CheckEditTextEmpty = false;
        } else {
            CheckEditTextEmpty = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All the work happens in onCreate, so the activity closes as soon as it first resumes.
        finish();
    }

}
