/*
 * Collects a group name and a four-character pin, stores each in its own private SharedPreferences
 * file, then opens MainActivity. The group field is forced to upper case as it is typed. Each file
 * is cleared before its single key is written, so only the latest pair survives.
 * RemountAddContacts reads the group back from the "Telcocall" file and key.
 */
package com.Zennotro.Group.Sms.Massenger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class RemountAccess extends Activity {
    EditText EDTGROUP, EDTPIN;
    Button BTNSUBMIT;
    String PhoneNo = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.remountaccess);
        BTNSUBMIT = findViewById(R.id.btnSubmit);
        EDTGROUP = findViewById(R.id.edtGroup);
        EDTGROUP.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        EDTPIN = findViewById(R.id.edtPinC);

        BTNSUBMIT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String call = EDTGROUP.getText().toString();
                String pinfromedt = EDTPIN.getText().toString();
                // Both fields must be non-empty before the length is checked. If either is empty,
                // the combined message in the else branch is shown instead.
                if (!call.equals("") && !pinfromedt.equals("") ) {
                    // This code checks only the length, not that the characters are digits. "123"
                    // and "12345" are rejected here.
                    if(!(pinfromedt.length()==4))
                    {
                        Toast.makeText(getApplicationContext(), "Pin must four digits", Toast.LENGTH_LONG).show();

                    }
                    else
                    {

                        SharedPreferences telcocall = getSharedPreferences("Telcocall", Context.MODE_PRIVATE);
                        SharedPreferences.Editor telcoEdit = telcocall.edit();
                        // clear() drops any other keys in that file before the new value goes in.
                        // commit() writes synchronously, so the value is stored before
                        // MainActivity starts.
                        telcoEdit.clear();
                        telcoEdit.putString("Telcocall",call);
                        telcoEdit.commit();

                        // The pin goes to a separate file, "Telcopine", with a key of the same
                        // name, cleared and committed the same way.
                        SharedPreferences telcopin = getSharedPreferences("Telcopine", Context.MODE_PRIVATE);
                        SharedPreferences.Editor telcoEdit2 = telcopin.edit();
                        telcoEdit2.clear();
                        telcoEdit2.putString("Telcopine", pinfromedt);
                        telcoEdit2.commit();

                        // Echoes the saved pair back to the user before moving on.
                        Toast.makeText(getApplicationContext(), "Group:  " + call + " \n      pin:" + pinfromedt + " \nis saved", Toast.LENGTH_LONG).show();

                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(i);
                    }

                } else {

                    Toast.makeText(getApplicationContext(), "Group name and four digits pin code should must be entered", Toast.LENGTH_LONG).show();
                }

            }
        });

    }

}
