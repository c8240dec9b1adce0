/*
 * Gates activation behind a one-time code that the user must type back. On creation the activity
 * draws a random number, keeps it only in the verifyCode field, and texts it to a fixed number. A
 * match on submit opens SaveKey with the code and that number as extras; a mismatch shows a toast.
 * A recreated activity draws and sends a fresh code.
 */
package com.Zennotro.Group.Sms.Massenger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.security.SecureRandom;

public class OnlineActivation extends AppCompatActivity {
    Button submit;
    int verifyCode;
    EditText vcode;
    TextView hints;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_activation);

        submit=(Button)findViewById(R.id.button7);
        vcode=(EditText)findViewById(R.id.editText5);
        hints=(TextView)findViewById(R.id.textView1);
        hints.setText("Registration code is sent to Developer wait for response contact on: '+10000000001' ");
        final String number="+10000000001";
        SecureRandom ran = new SecureRandom();
        // nextInt(999999) yields 0 to 999998, and the leading 0+ changes nothing. Values under
        // 100000 have fewer than six digits: 4217 is sent and must be typed as "4217", not
        // "004217".
        int f = 0+ran.nextInt(999999);
        verifyCode=f;
        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(number, null, "Registration code App Activation is  : "+verifyCode, null, null);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison is exact string equality against Integer.toString, so a stray
                // space or leading zero counts as a mismatch.
                String varcode = vcode.getText().toString();
                String aString = Integer.toString(verifyCode);
                if(varcode.equals(aString) ){

                    Intent intents = new Intent(getApplicationContext(), SaveKey.class);
                    intents.putExtra("keyfromS", aString);
                    intents.putExtra("number", number);
                    startActivity(intents);

                }
                else {
                    Toast.makeText(getApplicationContext(), "Invalide Varification code", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
