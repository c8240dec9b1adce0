/*
 * Decides at launch whether to go on to MainActivity or ExpireActivity, using a day-of-month value
 * kept under "Telcocall12". The first run stores today's day there. Later runs compare today's day
 * with it, and once the difference is out of range the value is overwritten with "trailexpire".
 * While that marker is set, only a "Telcocall1" value of "key" leads to MainActivity; anything
 * else opens ExpireActivity. onResume repeats the whole check and always runs right after
 * onCreate.
 */
package com.Zennotro.Group.Sms.Massenger;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Splash extends Activity{

	String installeddate;
	int installdatefromdatabaseint;
	String Registration="",msg="";
	int fiftenabove=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.splash);
		SharedPreferences telcocall12 = getSharedPreferences("Telcocall12", 0);
		Editor telcoEdit12 = telcocall12.edit();
	    // "dd" keeps only the day of the month (01–31), so the stored day and today's day are
	    // compared as plain numbers with month and year dropped.
	    SimpleDateFormat sdf = new SimpleDateFormat("dd"); 

		try{
	    	installeddate=telcocall12.getString("Telcocall12", "");
        	// Only an empty value counts as a first run, so the stored day is written once and
        	// kept until the expiry marker replaces it.
        	if(installeddate.equals("")){
         	   installeddate=sdf.format(new Date());
          	   telcoEdit12.clear();
          	   telcoEdit12.putString("Telcocall12", installeddate);
          	   telcoEdit12.commit();}
         }catch(Exception e){}
        String installdatefromdatabase=telcocall12.getString("Telcocall12","");
        if(installdatefromdatabase.equals("trailexpire")){
        	 Registration = getBaseContext().getSharedPreferences("Telcocall1", 0).getString("Telcocall1", "");
       
        	Thread timer = new Thread(){
        		
        		@Override
        		public void run(){
        			try{
        				
        				// The sleep keeps the splash visible on a background thread. startActivity
        				// sits in finally, so the next screen opens even if the sleep is
        				// interrupted.
        				sleep(2000);
        				
        			}catch (Exception e){
        				e.printStackTrace();
        			}
        			finally{
        				// Here only lowercase "key" opens MainActivity; onResume also accepts
        				// "Key".
        				if(Registration.equals("key"))
        				{
        					Intent i = new Intent(Splash.this, MainActivity.class);
	    				startActivity(i);
        				}
        				else{
        					Intent i = new Intent(Splash.this, ExpireActivity.class);
        				startActivity(i);
        				}
        			}
        		}
        	};
        	timer.start();

        }else{
       installdatefromdatabaseint=Integer.parseInt(installdatefromdatabase);
       
       if(installdatefromdatabaseint<15)
       {
    	  int calculatedtae = installdatefromdatabaseint+15;
       }
       else
       {
    	 int calculatedtae = 30-installdatefromdatabaseint;
    	 calculatedtae = 15-calculatedtae;
    	 fiftenabove = 1 ;
       }
       String current = sdf.format(new Date());
       int currentint = Integer.parseInt(current);
// For example, stored 10 and today 20 give x=10, in range, so MainActivity opens after the delay.
// Today 27 gives 17 > 15, and stored 25 with today 20 gives -5; both write the marker. Stored 25
// with today 5 gives -20, which is still allowed.
int x = currentint-installdatefromdatabaseint;
       if((x>-15 && x<0) || x>15)
       {
    	   String trailexp = "trailexpire";
    	   // This path starts no activity. It only writes the marker, and the onResume that
    	   // follows onCreate reads it and takes the "trailexpire" branch.
    	   telcoEdit12.clear();
      	   telcoEdit12.putString("Telcocall12", trailexp);
      	   telcoEdit12.commit();
       }else{	
       
       Thread timer = new Thread(){

       	@Override
       	public void run(){

       		try{

       			sleep(3000);

       		} catch (Exception e) {

       			e.printStackTrace();

       		}

       		finally{

       			Intent i = new Intent(Splash.this, MainActivity.class);
       			startActivity(i);
       		}
       	}
       		};
       		timer.start();}
		}
	}
	@Override
	protected void onResume() {
	super.onResume();

	// Same sequence as onCreate, so the stored day is checked again each time the activity comes
	// to the front.
	SharedPreferences telcocall12 = getSharedPreferences("Telcocall12", 0);
		Editor telcoEdit12 = telcocall12.edit();
	    SimpleDateFormat sdf = new SimpleDateFormat("dd"); 

		try{
	    	installeddate=telcocall12.getString("Telcocall12", "");
        	if(installeddate.equals("")){
         	   installeddate=sdf.format(new Date());
          	   telcoEdit12.clear();
          	   telcoEdit12.putString("Telcocall12", installeddate);
          	   telcoEdit12.commit();}
         }catch(Exception e){}
        String installdatefromdatabase=telcocall12.getString("Telcocall12","");
        if(installdatefromdatabase.equals("trailexpire")){
        	 Registration = getBaseContext().getSharedPreferences("Telcocall1", 0).getString("Telcocall1", "");
       
        	Thread timer = new Thread(){
        		
        		@Override
        		public void run(){
        			try{
        				
        				sleep(2000);
        				
        			}catch (Exception e){
        				e.printStackTrace();
        			}
        			finally{
        				// Accepts both "Key" and "key" from "Telcocall1"; the third test repeats
        				// the second.
        				if(Registration.equals("Key")||Registration.equals("key")||Registration.equals("key"))
        				{
        					Intent i = new Intent(Splash.this, MainActivity.class);
	    				startActivity(i);
        				}
        				else{
        					Intent i = new Intent(Splash.this, ExpireActivity.class);
        				startActivity(i);
        				}
        			}
        		}
        	};
        	timer.start();

        }else{
       installdatefromdatabaseint=Integer.parseInt(installdatefromdatabase);
       
       if(installdatefromdatabaseint<15)
       {
    	  int calculatedtae = installdatefromdatabaseint+15;
       }
       else
       {
    	 int calculatedtae = 30-installdatefromdatabaseint;
    	 calculatedtae = 15-calculatedtae;
    	 fiftenabove = 1 ;
       }
       String current = sdf.format(new Date());
       int currentint = Integer.parseInt(current);
       int x = currentint-installdatefromdatabaseint;
       // The same range rule as onCreate. When it fails here the marker is written again with no
       // redirect, and the splash stays until the next resume.
       if((x>-15 && x<0) || x>15)
       {
    	   String trailexp = "trailexpire";
    	   telcoEdit12.clear();
      	   telcoEdit12.putString("Telcocall12", trailexp);
      	   telcoEdit12.commit();
       }else{	
       Thread timer = new Thread(){

       	@Override
       	public void run(){

       		try{

       			// The delay here is 2000 ms, against 3000 ms on the matching path in onCreate.
       			sleep(2000);

       		} catch (Exception e) {

       			e.printStackTrace();

       		}

       		finally{

       			Intent i = new Intent(Splash.this, MainActivity.class);
       			startActivity(i);
       		}
       	}
       		};
       		timer.start();}
		}
	
	
	}
}
