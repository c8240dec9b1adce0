/*
 * Sends one typed text as separate SMS messages to the contacts stored in demoTable and then
 * records the send in msgTable. onCreate loads all contact rows into one cursor. The group dialog
 * lists the distinct values of column 3, and the value picked goes into TargetGroup, which filters
 * the send loop. Each matching contact gets the text with a "Dear <name>," prefix, split into
 * parts for multipart sending. After the loop, DBCreate makes sure msgTable exists,
 * SubmitData2SQLiteDB inserts a summary, and MainActivity opens.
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

public class Sms extends Activity{
	Button CONTACTS,Send,SmsHistory,singalcontact;
	EditText SmsContents;
	TextView TARGETCONT;
	ListView list;
	SQLiteDatabase SQLITEDATABASE,SQLITEDATABASE2;
	/**
	 * TargetGroup starts as "All", which matches every row in the send loop until a dialog choice
	 * replaces it.
	 */
	String SQLiteQuery,SMSContents="",personalMessage="",GetSQliteQuery,TargetGroup="All",DeleteQuery,UpdateRecordQuery;
	Cursor cursor,cursorCheckDataIsEmptyOrNot;
	SQLiteHelper SQLITEHELPER;
	int select=0;
	/**
	 * recipients gains one name for each contact messaged and is never cleared here, so names pile
	 * up across sends in the same activity instance.
	 */
	final List<String> recipients=new ArrayList<String>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	
	setContentView(R.layout.sms);	
	CONTACTS=findViewById(R.id.btnGroup);
	TARGETCONT=findViewById(R.id.tvTargetContacts);
	Send=findViewById(R.id.btnSend);
	SmsHistory=findViewById(R.id.btnSmsHistory);
	SmsContents=findViewById(R.id.edtMessage);
	list=findViewById(R.id.listView1);
	try {
		GetSQliteQuery = "SELECT * FROM demoTable";
	  SQLITEDATABASE = openOrCreateDatabase("DemoDataBase", Context.MODE_PRIVATE, null);
	     cursor = SQLITEDATABASE.rawQuery(GetSQliteQuery, null);
	     // The loops read demoTable columns by position: 0 id, 1 name, 2 number, 3 group. If
	     // opening or querying fails, the exception is swallowed and cursor stays null, so the
	     // handlers below throw and show their toasts.
	     cursor.moveToFirst();
	}
	catch(Exception e)
	{}
	
	CONTACTS.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {

			showRadioButtonDialog();
			}
	});
	
	SmsHistory.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent i = new Intent(getApplicationContext(), ShowSmsHistory.class);
			startActivity(i);

		}
	});
	
	Send.setOnClickListener(new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			SMSContents=SmsContents.getText().toString();
  		try
		 {
  			// On an empty table moveToFirst returns false and nothing is sent, but the history
  			// record is still written and MainActivity still opens.
  			if(cursor.moveToFirst()) {
          	      do {
          	    	   String ID= cursor.getString(0).toString();
          	    	   String NAME= cursor.getString(1).toString();
          	    	   String CONTACTNO= cursor.getString(2).toString();
          	    	   String Group= cursor.getString(3).toString();
            	    // A row matches when its group equals TargetGroup, when TargetGroup is "All",
            	    // or when TargetGroup equals the contact's name. For example, TargetGroup
            	    // "Work" reaches only rows whose column 3 is "Work", and a name picked in the
            	    // contacts dialog reaches just that person.
            	    if(Group.equals(TargetGroup)||TargetGroup.equals("All")||TargetGroup.equals(NAME)){
          	        recipients.add(NAME);
          	personalMessage="Dear "+cursor.getString(1).toString()+",\n"+SMSContents;
        	SmsManager smsManager = SmsManager.getDefault();
            	    // divideMessage splits text longer than one SMS into parts.
            	    // sendMultipartTextMessage sends them to the number in column 2 as one
            	    // message, with no sent or delivery intents.
            	    ArrayList<String> parts = smsManager.divideMessage(personalMessage);
            	    smsManager.sendMultipartTextMessage(cursor.getString(2).toString(), null, parts , null, null);
            	    }
          	      } while(cursor.moveToNext());
          	    
          	    
			 }

			// DBCreate must run first because msgTable may not exist yet on the first send; it
			// also reopens SQLITEDATABASE, which the insert then uses.
			DBCreate();
 			SubmitData2SQLiteDB();
        	
         	Intent i = new Intent(Sms.this,MainActivity.class);
        	startActivity(i);
        	// TARGETCONT shows the picked value followed by " only" once the dialog has been used,
        	// so the toast names the target.
        	Toast.makeText(getApplicationContext(),"SMS Send to " +TARGETCONT.getText(), Toast.LENGTH_SHORT).show();

			}
          catch(Exception e)
          {
	 // An exception on any row stops the loop partway. Contacts reached earlier have already been
	 // messaged, while the history insert and the move to MainActivity are skipped.
	 Toast.makeText(getApplicationContext(), "No Contacts Available", Toast.LENGTH_SHORT).show();
          }
			

  		}
	});
	}
	/**
	 * Builds a dialog with one radio button for each distinct value of column 3. Picking a button
	 * stores its text in TargetGroup, sets select, updates TARGETCONT and closes the dialog.
	 */
	private void showRadioButtonDialog() {

		  try
		 {
		// custom dialog
		
		final Dialog dialog = new Dialog(Sms.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.radiobutton_dialog);
		List<String> stringList=new ArrayList<String>();  // distinct group names
			int count=0;boolean found=false;
		if(cursor.moveToFirst()) {
  	  do {	
		  String ID= cursor.getString(0).toString();
   	    	   String NAME= cursor.getString(1).toString();
   	    	   String CONTACTNO= cursor.getString(2).toString();
   	    	   String Group= cursor.getString(3).toString();
   	    	   // Linear search over the values gathered so far; count always equals
   	    	   // stringList.size(). For example, groups Work, Home, Work give [Work, Home]: the
   	    	   // third row sets found and adds nothing.
   	    	   for(int i=0;i<count;i++) {
   	    		   if(stringList.get(i).equals(cursor.getString(3).toString())) {
   	    			   found=true;
   	    		   }
   	    	   }
   	    	   if(found==false) {
   	        stringList.add(Group);   
   	        count=count+1;
   	    	   }else {
   	    		   // found must be reset here, or every later row would be treated as a duplicate
   	    		   // and skipped.
   	    		   found=false;
   	    	   }
  	      } while(cursor.moveToNext());
		}
		RadioGroup rg = dialog.findViewById(R.id.radio_group);
		for(int i=0;i<stringList.size();i++){
		    RadioButton rb=new RadioButton(Sms.this); // dynamically creating RadioButton and adding to RadioGroup.
rb.setText(stringList.get(i));
		    rg.addView(rb);
		   
		}
		    
		dialog.show();
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
		    @Override
		    public void onCheckedChanged(RadioGroup group, int checkedId) {
		        int childCount = group.getChildCount();
		        // The buttons were added without ids set in this code, so the listener scans the
		        // children to find the one whose id equals checkedId and uses its text.
		        for (int x = 0; x < childCount; x++) {
		            RadioButton btn = (RadioButton) group.getChildAt(x);
		            if (btn.getId() == checkedId) {  
		            	  TargetGroup= btn.getText().toString();
		            	  select=1;
		            	  TARGETCONT.setText(TargetGroup +" only");
								dialog.dismiss();
		            
		            }
		        }
		    }
		});
		
		 }
	    catch(Exception e)
	      {
		 // A null cursor or a failing dialog setup ends up here, and no dialog is shown.
		 Toast.makeText(getApplicationContext(), "No Contacts Available", Toast.LENGTH_SHORT).show();
	      }

	}
	/**
	 * Works like showRadioButtonDialog but removes duplicates by name, column 1. A pick therefore
	 * targets a single contact through the name test in the send loop. Unlike the group dialog, it
	 * does not set select.
	 */
	private void showRadioButtonDialogcontacts() {

			// custom dialog
			final Dialog dialog = new Dialog(Sms.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.radiobutton_dialog);
			List<String> stringList=new ArrayList<String>();  // distinct contact names
				int count=0;boolean found=false;
			if(cursor.moveToFirst()) {
      	  do {	
    	    	  String ID= cursor.getString(0).toString();
      	    	   String NAME= cursor.getString(1).toString();
      	    	   String CONTACTNO= cursor.getString(2).toString();
      	    	   String Group= cursor.getString(3).toString();
          
      	    	   for(int i=0;i<count;i++) {
      	    		   if(stringList.get(i).equals(cursor.getString(1).toString())) {
      	    			   found=true;
      	    		   }
      	    	   }
      	    	   if(found==false) {
      	        stringList.add(NAME);
      	        count=count+1;
      	    	   }else {
      	    		   found=false;
      	    	   }
      	       	  
      	      } while(cursor.moveToNext());
			}
			RadioGroup rg = dialog.findViewById(R.id.radio_group);
			for(int i=0;i<stringList.size();i++){
			    RadioButton rb=new RadioButton(Sms.this); // dynamically creating RadioButton and adding to RadioGroup.
    rb.setText(stringList.get(i));
			    rg.addView(rb);
			   
			}
			    
			dialog.show();
			rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			    @Override
			    public void onCheckedChanged(RadioGroup group, int checkedId) {
			        int childCount = group.getChildCount();
			        for (int x = 0; x < childCount; x++) {
			            RadioButton btn = (RadioButton) group.getChildAt(x);
			            if (btn.getId() == checkedId) {  
			            	  TargetGroup= btn.getText().toString();
			            	  TARGETCONT.setText(TargetGroup +" only");
									dialog.dismiss();
			            
			            }
			        }
			    }
			});
				
			}
			
		public void DBCreate(){
		        SQLITEDATABASE = openOrCreateDatabase("DemoDataBase", Context.MODE_PRIVATE, null);

		        // The AUTOINCREMENT id becomes the MsgId that ShowSmsHistory deletes by. msg holds
		        // the whole formatted summary as one string.
		        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS msgTable(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, msg VARCHAR);");

		}
		public void SubmitData2SQLiteDB(){
		     	// The pattern gives the short day name, day, short month name, four-digit year and
		     	// 24-hour time, using the device's default locale.
		     	DateFormat df = new SimpleDateFormat("EEE, d MMM yyyy, HH:mm");
		     String date = df.format(Calendar.getInstance().getTime());
			    
			    // The target, timestamp and body are joined with newlines into one entry, which
			    // ShowSmsHistory shows unchanged from column 1.
			    String msgEDT="SMS History"+"\n"+"SMS Sent to " + TargetGroup+"\n"+"On :"+date+"\n"+"The SMS is:"+"\n"+ SMSContents;
			    Toast.makeText(getApplicationContext(),
			    	     "SMS Data" 
			    	    + msgEDT, Toast.LENGTH_SHORT).show();
		     

		        SQLiteQuery = "INSERT INTO msgTable (msg) VALUES(?);";
		        // The bound argument passes msgEDT as data, so quotes or newlines in the message
		        // need no escaping.
		        SQLITEDATABASE.execSQL(SQLiteQuery, new Object[]{msgEDT});
		}
}
