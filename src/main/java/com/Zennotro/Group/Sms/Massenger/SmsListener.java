/*
 * Handles incoming SMS broadcasts. It rebuilds the message from the PDU extras, takes the first
 * four characters as a PIN and the text from index 5 on as a sender name, then compares the PIN
 * with the value saved under "Telcopine". A match opens RemountAddContacts with the sender's
 * number and the name. Separately, a body equal to one of four fixed words, from one of four
 * listed numbers, opens SaveKey with that body and number.
 */
package com.Zennotro.Group.Sms.Massenger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.telephony.gsm.SmsMessage;

import java.util.Arrays;

public class SmsListener extends BroadcastReceiver {
	 String msgBody;
	 String smscheck;
	 String phoneNo="";
	 String[] SenderPin = new String [4];
	 String fSenderPin;
	 public SharedPreferences preferences;
	 TextToSpeech tts;
	   String ContactName;
	   @Override
	   public void onReceive(Context context, Intent intent) 
	   {
		   
	    if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) 
	    {
	     Bundle bundle = intent.getExtras();
	     SmsMessage[] msgs = null;
	     String msg_from = null,fSenderName = null;
	     if (bundle != null) 
	     {
	      try{
	       Object[] pdus = (Object[]) bundle.get("pdus");
	       msgs = new SmsMessage[pdus.length];
	       // With several PDUs each pass overwrites msgBody and msg_from, so only the last part's
	       // body and sender remain, not the joined text.
	       for(int j=0; j<msgs.length;j++)
	       {
	        msgs[j] = SmsMessage.createFromPdu((byte[])pdus[j]);
	        msg_from = msgs[j].getOriginatingAddress();
	        msgBody = msgs[j].getMessageBody();
	  	   }
	      }catch(Exception e){
	      }
	     // the body starts with a 4-character PIN, followed by the sender's name from position 5
	     try{
	    	 // For example, "1234 Ann Lee" gives PIN "1234"; index 4 is skipped and the name is
	    	 // "Ann Lee". A body shorter than five characters gives a negative array size, which
	    	 // throws, and the catch leaves the PIN and name unset.
	    	 char[] first = msgBody.toCharArray();
	    	 String[] SenderName = new String [first.length-5];
	      String[] smsbodyarray = new String [first.length];
          for (int j =0;j<first.length;j++){
        	  smsbodyarray[j]=Character.toString (first[j]);
          }
          for(int m=0;m<4;m++){
        	  SenderPin[m]=smsbodyarray[m];
          }
          // Arrays.toString of [1,2,3,4] gives "[1, 2, 3, 4]"; removing brackets, commas and
          // spaces leaves "1234".
          fSenderPin = Arrays.toString(SenderPin);
          fSenderPin = fSenderPin.replaceAll("\\[|\\]", "");
          
          fSenderPin = fSenderPin.replaceAll(",", "");
          fSenderPin = fSenderPin.replace(" ","");
          for(int m=5;m<first.length;m++){
        	  if(smsbodyarray[m].equals(" ")) {
        		  // Spaces become dots so that removing the ", " separators later does not erase
        		  // them. The last replace turns the dots back into spaces, so a real dot or comma
        		  // in the name does not survive.
        		  SenderName[m-5]=".";
        	  }else {
        	  SenderName[m-5]=smsbodyarray[m];}
          }
          fSenderName = Arrays.toString(SenderName);
          fSenderName = fSenderName.replaceAll("\\[|\\]", "");
          
          fSenderName = fSenderName.replaceAll(",", "");
          fSenderName = fSenderName.replace(" ","");
          fSenderName = fSenderName.replace(".", " ");
         }
         catch(Exception e){}
       SharedPreferences telcopine = context.getSharedPreferences("Telcopine", Context.MODE_PRIVATE);
       String pin=telcopine.getString("Telcopine", "");
       if(pin.equals(fSenderPin))
       {
	      Intent myIntent = new Intent(context, RemountAddContacts.class);       
	      // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is not an activity.
	      myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	      myIntent.putExtra("MESSAGE", msg_from);
	      myIntent.putExtra("MESSAGENAME", fSenderName);
		   myIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
				   | Intent.FLAG_ACTIVITY_NEW_TASK);
	      context.startActivity(myIntent);
	      } 
 
       // The whole body is compared exactly and case-sensitively, so any extra text or spacing
       // fails. The sender must also be one of the listed numbers.
       if((msgBody.equals("key")||msgBody.equals("Key")||msgBody.equals("trialkey")||msgBody.equals("PAK"))&&(msg_from.equals("+15555550101")||msg_from.equals("+15555550102")||msg_from.equals("+15555550103")||msg_from.equals("+15555550104")))
       {
    	   Intent myIntent = new Intent(context, SaveKey.class);       
 	      myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
 	      myIntent.putExtra("keyfromS", msgBody);
 	     myIntent.putExtra("number", msg_from);
 		   myIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
 				   | Intent.FLAG_ACTIVITY_NEW_TASK);
 	      context.startActivity(myIntent);
       }
	      } 
	 
}
	   }
}
