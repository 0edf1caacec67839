/*
 * Renames the user on the server. A click starts a thread that runs this same object. The thread
 * builds the rename URL from both fields, sends it, and on success saves the new name in the
 * "login" preferences and closes the activity. Either way, a toast with the result text is posted
 * through the activity's handler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.zhui.client3769971.ChangeUsernameActivity;
import cn.zhui.client3769971.R;

import java.net.URLEncoder;

/** Sends the old and the new user name to the server and shows its answer. */
final class ChangeUsernameClickListener implements View.OnClickListener, Runnable {
    private final ChangeUsernameActivity activity;
    private final EditText oldNameField;
    private final EditText newNameField;

    ChangeUsernameClickListener(ChangeUsernameView parent, ChangeUsernameActivity activity, EditText oldNameField, EditText newNameField) {
        this.activity = activity;
        this.oldNameField = oldNameField;
        this.newNameField = newNameField;
    }

    public final void onClick(View v) {
        new Thread(this).start();
    }

    public final void run() {
        String message;
        try {
            // Read once, so the same new name goes into the URL and into the saved preference.
            String newName = newNameField.getText().toString();
            String url = UrlConfig.getBaseUrl(activity, "") + "/passport/UserNameEdit." + UrlConfig.extension + "?OldUserName=" + URLEncoder.encode(oldNameField.getText().toString(), "UTF-8")
                    + "&NewUserName=" + URLEncoder.encode(newName, "UTF-8") + UrlConfig.getCommonParams(activity);
            // Only the "StatusInfo" part of the reply is used, and its message becomes the toast
            // text.
            PageResult status = new PageResult(HttpClient.request(activity, url, 0, false, true).optJSONObject("StatusInfo"));
            message = status.message;
            if (status.success) {
                SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("username", newName);
                editor.commit();
                activity.finish();
            }
        } catch (Exception e) {
            // Any failure, from encoding to the request, gives the generic load error text
            // instead.
            message = activity.getString(R.string.load_error);
        }
        final String text = message;
        ChangeUsernameActivity.getHandler(activity).post(new Runnable() {
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
