/*
 * Shows the expire layout without a title bar and wires its one button to start OnlineActivation.
 * The screen stores nothing and never calls finish, so it stays on the back stack under the
 * activation screen.
 */
package com.Zennotro.Group.Sms.Massenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/**
 * Shown once the 15-day trial is over; its button leads to the online activation.
 */
public class ExpireActivity extends Activity {
    Button ONLINEACTIVATION;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title-bar request must come before setContentView, because Android refuses window
        // features once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.expire);
        ONLINEACTIVATION = findViewById(R.id.btnOnlineActivation);
        ONLINEACTIVATION.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), OnlineActivation.class);
                startActivity(i);
            }
        });
    }
}
