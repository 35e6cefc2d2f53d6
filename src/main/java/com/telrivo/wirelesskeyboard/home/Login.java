/*
 * Entry screen where the user types the four parts of an IPv4 address into separate fields, with
 * focus jumping to the next field once three digits are typed. Pressing connect checks the fields
 * in order with IpUtils and points at the first empty one, or joins them with dots, stores the
 * result under AppConstants.savedIpKey and starts a ConnectTask. When the saved login flag is set
 * and an address is already stored, a ConnectTask starts straight from onCreate without waiting
 * for input. The help link opens HelpActivity.
 */
package com.telrivo.wirelesskeyboard.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrivo.wirelesskeyboard.R;
import com.telrivo.wirelesskeyboard.utils.AppConstants;
import com.telrivo.wirelesskeyboard.utils.IpUtils;
import com.telrivo.wirelesskeyboard.utils.Prefs;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

@SuppressWarnings("FieldCanBeLocal")
public class Login extends Activity implements View.OnClickListener {

    /**
     * Opened on the same "my_shared_preference" file that Prefs reads, so the address written here
     * is what Prefs.getSavedIp returns.
     */
    private SharedPreferences prefs;

    private Button connectButton;
    private TextView helpText;

    private EditText ip1Field;
    private EditText ip2Field;
    private EditText ip3Field;
    private EditText ip4Field;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();

        prefs = getSharedPreferences("my_shared_preference", Context.MODE_PRIVATE);

        boolean loggedIn = Prefs.isLoggedIn(this);
        String ipAddress = Prefs.getSavedIp(this);

        // if the user has already logged in, then start connecting directly.
        if (loggedIn && ipAddress != null) {
            new ConnectTask(Login.this, true, null).execute();
        }

        setContentView(R.layout.login);

        //Setting up background image for login screen.
        Drawable backgroundImage = getResources().getDrawable(R.drawable.login_background_image);  //To set drawable image
        // Alpha runs from 0 to 255, so 200 leaves the background image about 78% opaque.
        backgroundImage.setAlpha(200);
        LinearLayout background = findViewById(R.id.login_background);
        background.setBackgroundDrawable(backgroundImage);

        connectButton = findViewById(R.id.connect);
        ip1Field = findViewById(R.id.ip1);
        ip2Field = findViewById(R.id.ip2);
        ip3Field = findViewById(R.id.ip3);
        ip4Field = findViewById(R.id.ip4);
        helpText = findViewById(R.id.help_text);

        connectButton.setOnClickListener(this);
        helpText.setOnClickListener(this);

        // methods to switch focus to next text view as soon as 3 digits are filled in the previous
        // one.
        ip1Field.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the whole field, not just the change: typing "192" moves focus to ip2
                // while "19" stays put, and pasting three digits at once also advances.
                if (ip1Field.getText().toString().length() == 3) {
                    ip2Field.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The same rule applies to the second and third parts, each handing focus to the following
        // field.
        ip2Field.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ip2Field.getText().toString().length() == 3) {
                    ip3Field.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ip3Field.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ip3Field.getText().toString().length() == 3) {
                    ip4Field.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ip4Field.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After the last part, focus lands on the connect button so the next step is
                // pressing it.
                if (ip4Field.getText().toString().length() == 3) {
                    connectButton.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Only the help link and the connect button are registered with this listener, so these
        // two ids are the only cases.
        switch (v.getId()) {

            case R.id.help_text:
                intent = new Intent(Login.this, HelpActivity.class);
                startActivity(intent);
                break;

            case R.id.connect:
                String ip1 = ip1Field.getText().toString();
                String ip2 = ip2Field.getText().toString();
                String ip3 = ip3Field.getText().toString();
                String ip4 = ip4Field.getText().toString();

                // IpUtils returns the name of the first empty field, checked in order ip1 to ip4,
                // or "not_empty"; for "192", "", "1", "" the result is "ip2", so focus goes to the
                // second field and a toast is shown.
                String emptyIpField = IpUtils.findEmptyIpField(ip1, ip2, ip3, ip4);
                switch (emptyIpField) {
                    case "ip1":
                        ip1Field.requestFocus();
                        Toast.makeText(this, "Data cannot be empty", Toast.LENGTH_LONG).show();
                        break;

                    case "ip2":
                        ip2Field.requestFocus();
                        Toast.makeText(this, "Data cannot be empty", Toast.LENGTH_LONG).show();
                        break;

                    case "ip3":
                        ip3Field.requestFocus();
                        Toast.makeText(this, "Data cannot be empty", Toast.LENGTH_LONG).show();
                        break;

                    case "ip4":
                        ip4Field.requestFocus();
                        Toast.makeText(this, "Data cannot be empty", Toast.LENGTH_LONG).show();
                        break;

                    case "not_empty":
                        String ip = IpUtils.joinIps(".", ip1, ip2, ip3, ip4);

                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString(AppConstants.savedIpKey, ip);
                        // commit() writes synchronously, so the address is already in storage
                        // before the ConnectTask below is started.
                        editor.commit();

                        new ConnectTask(Login.this, true, null).execute();
                        break;
                }
        }
    }

}
