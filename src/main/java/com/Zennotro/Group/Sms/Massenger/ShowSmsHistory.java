/*
 * Shows the saved sent-message records in msgTable of DemoDataBase one at a time, lets the user
 * step forward and back, and deletes the record on screen. onCreate opens the database, queries
 * every row and puts one shared cursor on the first row. The next and previous handlers move that
 * cursor and then call GetSQLiteDatabaseRecords. That method shows column 1 and copies column 0
 * into MsgId, which the delete handler uses as the id of the row to remove.
 */
package com.Zennotro.Group.Sms.Massenger;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class ShowSmsHistory extends Activity {
	TextView idtextview,SMSH;
    SQLiteHelper SQLITEHELPER;
    SQLiteDatabase SQLITEDATABASE,SQLITEDATABASE2;
    String UpdateRecordQuery,GetName, GetPhoneNumber,GetSubject,DeleteQuery;
    String ConvertUserID,GetSQliteQuery,MsgId;
    int UserID;
    Button delete,next,previous;
    Boolean CheckEditTextEmpty;
    Cursor cursor,cursorCheckDataIsEmptyOrNot;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
  
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.showsmshistory);
        SMSH=findViewById(R.id.tvSmsHistory);
        next=findViewById(R.id.button1);
        previous=findViewById(R.id.button2);
        delete=findViewById(R.id.button4);
        try {
        	GetSQliteQuery = "SELECT * FROM msgTable";
          SQLITEDATABASE = openOrCreateDatabase("DemoDataBase", Context.MODE_PRIVATE, null);
             cursor = SQLITEDATABASE.rawQuery(GetSQliteQuery, null);
             cursor.moveToFirst();
             GetSQLiteDatabaseRecords();
        }
        catch(Exception e)
        {}
       next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try
				 {
					// The bound check keeps the cursor on the last row instead of moving past it,
					// so pressing next again keeps showing the last record.
					if (!cursor.isLast()) {
						 
						 cursor.moveToNext();
	 
						}
					GetSQLiteDatabaseRecords();
				 }
			    catch(Exception e)
			      {
				 Toast.makeText(getApplicationContext(), "SMS History Is Empty", Toast.LENGTH_LONG).show();
			      }

	
		    }
		});
 
       previous.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try
			 {
				// Same guard in the other direction: on the first row the cursor stays put and the
				// first record is shown again.
				if (!cursor.isFirst()) {
					 
					 cursor.moveToPrevious();
 
					}
				GetSQLiteDatabaseRecords();
			 }
		    catch(Exception e)
		      {
			 Toast.makeText(getApplicationContext(), "SMS History Is Empty", Toast.LENGTH_LONG).show();
		      }

		}
       });
 
       delete.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
			try
			 {
        	  // MsgId holds column 0 of the record shown last, so the row deleted is the one
        	  // currently on screen.
        	  DeleteQuery = "DELETE FROM msgTable WHERE id="+MsgId+";";
        	  SQLITEDATABASE.execSQL(DeleteQuery);
       	      Toast.makeText(getApplicationContext(),"Message Deleted Successfully", Toast.LENGTH_LONG).show();
       	   // The old cursor still holds the deleted row, so it is closed and a fresh query
       	   // restarts from the first remaining record.
       	   cursor.close();
       	   cursor = SQLITEDATABASE.rawQuery(GetSQliteQuery, null);
       	   cursor.moveToFirst();
       	   GetSQLiteDatabaseRecords();
			 }
		    catch(Exception e)
		      {
			 Toast.makeText(getApplicationContext(), "SMS History Is Empty", Toast.LENGTH_LONG).show();
		      }
			}
		});
    }
	
	public void GetSQLiteDatabaseRecords(){
        try
		{
           // On an empty table the cursor is on no row, so getString throws and the toast is shown
           // instead; MsgId then keeps its earlier value.
           String showsms=cursor.getString(1).toString();
          SMSH.setText("\n"+showsms);
          MsgId= cursor.getString(0).toString() ;
		}
		catch(Exception e)
		{
			Toast.makeText(getApplicationContext(),"No Data Found", Toast.LENGTH_LONG).show();
		}
	}
 
	
}
