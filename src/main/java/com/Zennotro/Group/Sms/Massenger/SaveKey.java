/*
 * Reads the key and the sender from the starting intent, rewrites the Telcocall1 preferences file,
 * confirms with a toast, then starts Splash1Day and finishes so that Back does not return here.
 */
package com.Zennotro.Group.Sms.Massenger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Stores the registration once a caller has checked it (SmsListener: a key SMS from one of the
 * developer's numbers; OnlineActivation: the code that was sent), then lets Splash1Day route on it.
 */
public class SaveKey extends Activity {
    String keyfromS, number;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent startingIntent = getIntent();
        keyfromS = startingIntent.getStringExtra("keyfromS");
        number = startingIntent.getStringExtra("number");

        SharedPreferences telcocall1 = getSharedPreferences("Telcocall1", Context.MODE_PRIVATE);
        SharedPreferences.Editor telcoEdit1 = telcocall1.edit();
        // clear() drops every other entry in Telcocall1 first, so after the commit the file holds
        // only this one pair.
        telcoEdit1.clear();
        // The stored value is always the literal "key", whatever keyfromS holds; the extras appear
        // only in the toast. commit() writes synchronously, so Splash1Day, started next, already
        // sees the value.
        telcoEdit1.putString("Telcocall1", "key");
        telcoEdit1.commit();
        Toast.makeText(getApplicationContext(), "Activation " + keyfromS + " from " + number + " is saved", Toast.LENGTH_LONG).show();

        Intent i = new Intent(getApplicationContext(), Splash1Day.class);
        startActivity(i);
        finish();
    }
}
