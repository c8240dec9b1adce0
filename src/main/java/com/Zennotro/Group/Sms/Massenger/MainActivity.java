/*
 * Builds a menu screen whose five buttons each start another screen, through OpenOnClick, which
 * binds one layout id to one activity class. Nothing here calls finish, so Back from any of those
 * screens returns to this menu.
 */
package com.Zennotro.Group.Sms.Massenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * The main menu: one button for each screen of the app.
 */
public class MainActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As in the other screens, this must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        OpenOnClick(R.id.btnSms, Sms.class);
        OpenOnClick(R.id.btnSearchContacts, searchContacts.class);
        OpenOnClick(R.id.btnShowGroups, ShowGroups.class);
        OpenOnClick(R.id.btnRemountAccess, RemountAccess.class);
        OpenOnClick(R.id.btnShowData, ShowData.class);
    }

    /**
     * Attaches a listener that starts the given activity class by an explicit intent. The class is
     * final so the anonymous listener can capture it. An id that is missing from the layout makes
     * findViewById return null, and the call then throws here.
     */
    public void OpenOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), screen);
                startActivity(i);
            }
        });
    }
}
