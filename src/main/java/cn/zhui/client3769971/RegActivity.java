/*
 * Registers an account. A tap reads and trims both fields, then a worker thread sends them,
 * URL-encoded, to the registration endpoint built from UrlConfig. On success it stores the
 * returned login string in UrlConfig and in the "login" preferences, sets RESULT_OK and finishes.
 * In every case the server's message, or a load error, is shown as a toast through the main-thread
 * handler.
 */
package cn.zhui.client3769971;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLEncoder;

import unnamed.HttpClient;
import unnamed.RegisterResponse;
import unnamed.UrlConfig;

/** Registers an account with a chosen user name and password, then logs it in. */
public class RegActivity extends Activity implements View.OnClickListener {
    /**
     * Created with the activity on the UI thread, so its posts run there; the worker thread uses
     * it only for the toast.
     */
    private final Handler handler = new Handler();
    private EditText username;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.reg_action);
        setContentView(R.layout.reg);
        username = findViewById(R.id.reg_username);
        password = findViewById(R.id.reg_password);
        findViewById(R.id.reg_btn).setOnClickListener(this);
    }

    public void onClick(View v) {
        // Both fields are read on the UI thread before the worker starts. Nothing checks them, so
        // empty fields are sent as empty parameters.
        final String user = username.getText().toString().trim();
        final String pass = password.getText().toString().trim();
        new Thread(new Runnable() {
            public void run() {
                String message;
                try {
                    // URL-encoding with UTF-8 keeps spaces, ampersands and non-ASCII letters from
                    // breaking the query; for example "a b" is sent as a+b.
                    RegisterResponse response = new RegisterResponse(HttpClient.request(RegActivity.this, UrlConfig.getBaseUrl(RegActivity.this, "")
                            + "/passport/UserReg." + UrlConfig.extension + "?u=" + URLEncoder.encode(user, "UTF-8") + "&p=" + URLEncoder.encode(pass, "UTF-8")
                            + UrlConfig.getCommonParams(RegActivity.this), 0, false, true));
                    message = response.status.message;
                    if (response.status.success) {
                        UrlConfig.loginString = response.loginStr;
                        // commit writes before it returns, which here happens on the worker
                        // thread. The password is stored as an empty string, so only the login
                        // string and the user name carry over.
                        SharedPreferences.Editor editor = getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                        editor.putString("loginstr", response.loginStr);
                        editor.putString("username", user);
                        editor.putString("password", "");
                        editor.commit();
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    // Any failure, whether from the network or from parsing, shows the generic
                    // load error instead of a server message.
                    message = getString(R.string.load_error);
                }
                // message is assigned on two paths, so it is copied to a final local before the
                // inner runnable can capture it.
                final String text = message;
                handler.post(new Runnable() {
                    public void run() {
                        Toast.makeText(RegActivity.this, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
