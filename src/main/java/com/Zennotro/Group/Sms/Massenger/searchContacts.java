/*
 * Lets the user pick one contact from the demoTable rows of the "DemoDataBase" SQLite database and
 * send that contact a personalised SMS. onCreate opens the database and keeps a single cursor over
 * all rows. The search button filters that cursor by exact group or name into a radio-button
 * dialog, and checking a button stores the name in nameaselected and sets select to 1. The send
 * button refuses until select is set, then walks the same cursor, texts every row with that name,
 * logs a history entry into msgTable and returns to MainActivity.
 */
package com.Zennotro.Group.Sms.Massenger;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class searchContacts extends Activity {
	ListView list;
	Button search;
	EditText edtsearchtext;
	TextView selectedname;
	EditText edtsms;
	Button sentsms;
	String  SMSbody="";
	String searchtext;
	SQLiteDatabase SQLITEDATABASE,SQLITEDATABASE2;
	SQLiteListAdapter ListAdapter ;
	String  nameaselected="";
	Cursor cursorCheckDataIsEmptyOrNot ;
	String SQLiteQuery ,GetSQliteQuery,DeleteQuery;
	String UpdateRecordQuery;
	Cursor cursor ;
	String[] Savenumber ;
	SQLiteHelper SQLITEHELPER;
	   String myString;
	   String personalMessage="";
	   int select =0;
	   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newc);
		list=findViewById(R.id.listView1);
		search=findViewById(R.id.button1);
		edtsearchtext= findViewById(R.id.editText1);
		selectedname=findViewById(R.id.textView1);
		edtsms=findViewById(R.id.editText2);
		sentsms=findViewById(R.id.button2);
		final List<String> recipients=new ArrayList<String>();
		// Rows are read by index as id, name, number, group in columns 0 to 3.
		GetSQliteQuery = "SELECT * FROM demoTable";
		 try{
             SQLITEDATABASE = openOrCreateDatabase("DemoDataBase", Context.MODE_PRIVATE, null);
             cursor = SQLITEDATABASE.rawQuery(GetSQliteQuery, null);
             SQLITEHELPER = new SQLiteHelper(searchContacts.this);
             
		 }
		 catch(Exception e)
		 {
			
		 }
       
           
        search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showRadioButtonDialog();
				
			}
		});
        
        
        sentsms.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// select stays 0 until a radio button in the dialog is checked.
				if (select==0)
				{
					Toast.makeText(getApplicationContext(), "Contact Name must be Selected ", Toast.LENGTH_LONG).show();
					
				}
				else
				{
				SMSbody =edtsms.getText().toString();
				
				// The cursor is shared with the dialog, so each pass starts again at moveToFirst.
				if(cursor.moveToFirst()){
		            do{
		                String id = cursor.getString(0).toString();
		                String name = cursor.getString(1).toString();
		                String number = cursor.getString(2).toString();
		                String group=cursor.getString(3).toString();
		                
		                // The match is exact and case-sensitive, so two rows with the same name
		                // both receive the message.
		                if(name.equals(nameaselected))
		                {
		                	
		                
		                recipients.add(name);
		                
		                // For name "Ann" and body "Hi" this builds "Dear Ann," followed by a line
		                // break and "Hi".
		                personalMessage="Dear "+cursor.getString(1).toString()+","+"\n"+SMSbody;
		                
	                    SmsManager sms = SmsManager.getDefault();
	                    // divideMessage splits text longer than one SMS into parts, which are sent
	                    // as one multipart message with no sent or delivery intents.
	                    final ArrayList<String> parts = sms.divideMessage(personalMessage);
	                    sms.sendMultipartTextMessage(cursor.getString(2).toString(), null, parts, null, null);
		                }
		                
		            }while(cursor.moveToNext());
		        }
				// msgTable must exist before the insert, so DBCreate runs first.
				DBCreate();
				SubmitData2SQLiteDB();
				 Intent i2=new Intent(getApplicationContext(),MainActivity.class);
			        startActivity(i2);
			        
			      
			        Toast.makeText(getApplicationContext(), "SMS Send to "+nameaselected,
			                Toast.LENGTH_SHORT).show();
			
				}
				
			}
		});
        
        
	}
	
	 private void showRadioButtonDialog() {
		 
		 try
		 {
		
	        final Dialog dialog = new Dialog(this);
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.radiobutton_dialog);
	        // The text is read when the dialog opens and compared exactly, so empty text lists
	        // only rows whose group or name is empty.
	        searchtext= edtsearchtext.getText().toString();
	        List<String> stringList=new ArrayList<String>();
	        if(cursor.moveToFirst()){
	            do{
	                String id = cursor.getString(0).toString();
	                String name = cursor.getString(1).toString();
	                String number = cursor.getString(2).toString();
	                String group=cursor.getString(3).toString();
	                if (group.equals(searchtext)|| name.equals(searchtext))
	                {
	                stringList.add(name);
	                }
	                
	            }while(cursor.moveToNext());
	        }
	        // RadioGroup gives each added child that has no id a generated one, which the
	        // checked-change loop compares against.
	        RadioGroup rg = dialog.findViewById(R.id.radio_group);
	       
	            
	        for(int i=0;i<stringList.size();i++){
	            RadioButton rb=new RadioButton(this); // dynamically creating RadioButton and adding to RadioGroup.
	            rb.setText(stringList.get(i));
	            rg.addView(rb);
	        }
	         
	        dialog.show();
	         
	        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
	             
	            @Override
	            public void onCheckedChanged(RadioGroup group, int checkedId) {
	                int childCount = group.getChildCount();
	                 
	                // The loop finds the child whose id was checked and takes its text as the
	                // recipient name.
	                for (int x = 0; x < childCount; x++) {
	                    RadioButton btn = (RadioButton) group.getChildAt(x);
	                     
	                    if (btn.getId() == checkedId) {
	                        nameaselected=btn.getText().toString();
	                        selectedname.setText("To : "+nameaselected);
	                        select=1;
	                        dialog.dismiss();
	                    }
	                     
	                }
	                 
	                
	            }
	        });
		 }
		 catch(Exception e)
		 {
			 // Any exception while building the dialog, such as a null cursor, shows this toast
			 // and opens MainActivity.
			 Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_LONG).show();
			 Intent intent = new Intent(getApplicationContext(), MainActivity.class);
			 startActivity(intent);
		 }
	    }
	    
	 public void DBCreate()
	 {
		 // This replaces the handle opened in onCreate with a new one on the same database.
		 SQLITEDATABASE = openOrCreateDatabase("DemoDataBase", Context.MODE_PRIVATE, null); 
		  SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS msgTable(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, msg VARCHAR);");
     }
	 
	 public void SubmitData2SQLiteDB()
		{
			 // The pattern gives the weekday, day, month abbreviation, year and 24-hour time in
			 // the default locale.
			 DateFormat df = new SimpleDateFormat("EEE, d MMM yyyy, HH:mm");
			    String date = df.format(Calendar.getInstance().getTime());
			 
			
			 String msgEDT="SMS History" + "\n"+"SMS Sent to " + nameaselected+"\n"+ "On :"+date
					                                   +"\n"+"The SMS is:"+"\n"+SMSbody; 
			  
		    	Toast.makeText(getApplicationContext(), "SMS Data" + msgEDT,  Toast.LENGTH_SHORT).show();
		    
		    	  // The value is bound as a parameter, so quotes in the message cannot break the
		    	  // statement.
		    	  SQLiteQuery = "INSERT INTO msgTable (msg) VALUES(?);";
			        
			        SQLITEDATABASE.execSQL(SQLiteQuery, new Object[]{msgEDT});
			     } 
		    
	 }
