/*
 * Shows a full-screen splash layout for two seconds, then opens MainActivity when the stored
 * "Telcocall1" preference equals "key" and ExpireActivity otherwise, and closes itself. onCreate
 * starts the first timer thread, and onResume re-reads the preference into the shared Registration
 * field, starting a new timer only once the previous one has ended. The thread reads Registration
 * after its sleep, so the last value stored by either method decides the route.
 */
package com.Zennotro.Group.Sms.Massenger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class Splash1Day extends Activity {
    String Registration = "";
    String msg = "";
    String installeddate;
    
    int installdatefromdatabaseint;
    int fiftenabove = 0;
    Thread timer;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		   getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        setContentView(R.layout.splash);
	        
	        SharedPreferences prefs=
		        	getBaseContext().getSharedPreferences("Telcocall1", Context.MODE_PRIVATE);
		   // The empty default means a missing preference routes to ExpireActivity, and
		   // Registration is never null here.
		   Registration=prefs.getString("Telcocall1", "");
	        timer=new Thread(){
				public void run()
		{
					try {
				sleep(2000);
					} catch (Exception e) {
						e.printStackTrace();
						} finally
						{
							// Routing sits in finally, so an interrupted or failed sleep still
							// leaves the splash.
							Intent	i2;
							if(Registration.equals("key"))
							{
									   i2=new Intent(Splash1Day.this,MainActivity.class);
							                startActivity(i2);
							}
							
							else
							{
								i2=new Intent(Splash1Day.this,ExpireActivity.class);
					                startActivity(i2);	
							}
							// Finishing removes the splash from the back stack, so Back from the
							// next screen does not return here.
							finish();
						}
		}  
		
		  };
			  timer.start();
		
	        
	}
	@Override
	protected void onResume() {
		// This also runs right after onCreate on first launch: the preference is read again for the
		// timer that is still running, and no second timer starts.
		super.onResume();
		
		SharedPreferences prefs=
	        	getBaseContext().getSharedPreferences("Telcocall1", Context.MODE_PRIVATE);
	   Registration=prefs.getString("Telcocall1", "");
	   if(timer.isAlive()) return;
        timer=new Thread(){
			public void run()
	{
				try {
			sleep(2000);
				} catch (Exception e) {
					e.printStackTrace();
					} finally
					{
						Intent	i2;
						if(Registration.equals("key"))
						{
								   i2=new Intent(Splash1Day.this,MainActivity.class);
						                startActivity(i2);
						}
						
						else
						{
							i2=new Intent(Splash1Day.this,ExpireActivity.class);
				                startActivity(i2);	
						}
						finish();
					}
	}  
	
	  };
		  timer.start();
	}
	
}
