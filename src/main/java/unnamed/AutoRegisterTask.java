/*
 * Registers the device as a new user in the background and, on success, stores and optionally
 * shows the credentials. doInBackground fills response, success and title, which onPostExecute
 * then reads. On success the login string goes into UrlConfig and into the "login" preferences.
 * main is then told registration is done and its latch is counted down. On failure a
 * RegisterRetryRunnable is posted to main's handler.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.main;

public final class AutoRegisterTask extends AsyncTask {
    Context context;
    RegisterResponse response;
    private String title;

    /**
     * Stays false unless the response was parsed and its status reported success; onPostExecute
     * branches only on this flag.
     */
    private boolean success = false;

    public AutoRegisterTask(Context context) {
        this.context = context;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        String requestUrl;
        try {
            // The request URL joins the base URL, the UserRegAuto path with UrlConfig's extension,
            // the device name resource and UrlConfig's common parameters.
            requestUrl = UrlConfig.getBaseUrl(this.context, "") + ("/passport/UserRegAuto." + UrlConfig.extension + "?DevName=" + this.context.getString(R.string.device_name) + UrlConfig.getCommonParams(this.context));
            // The response stays null if the request or RegisterResponse construction threw, and
            // success then stays false; either way the user is offered a retry.
            this.response = new RegisterResponse(HttpClient.request(this.context, requestUrl, 0, false, true));
            this.success = this.response.status.success;
            this.title = this.response.status.message;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return Boolean.valueOf(this.success);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        if (this.success) {
            UrlConfig.loginString = this.response.loginStr;
            String password = this.response.password;
            // The credentials dialog appears only when the register_dialog_off string resource is
            // empty, so setting that resource to any text suppresses it.
            if (this.context.getString(R.string.register_dialog_off).equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
                builder.setIcon(R.drawable.icon).setTitle(this.title).setMessage(this.context.getString(R.string.register_heading) + "：\n\n" + this.context.getString(R.string.username) + "：" + this.response.username + this.context.getString(R.string.password) + "：" + password + "\n\n" + this.context.getString(R.string.register_advice)).show();
            }
            // The login string, username and password are saved under "loginstr", "username" and
            // "password" in the private "login" preferences, written synchronously with commit.
            SharedPreferences.Editor edit = this.context.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
            edit.putString("loginstr", this.response.loginStr);
            edit.putString("username", this.response.username);
            edit.putString("password", password);
            edit.commit();
            main.registered = true;
            ApiClient.log("reg success");
            main.loadAfterRegister(this.context);
            // Counted down only on success, so anything waiting on main's latch stays blocked
            // until a registration attempt succeeds.
            main.getLatch().countDown();
            ApiClient.logDebug("AppDebug", "latch.countDown()");
        } else {
            main.getHandler().post(new RegisterRetryRunnable(this));
        }
        super.onPostExecute(obj);
    }
}
