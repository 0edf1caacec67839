/*
 * Lets the user edit a text and send it as plain text through the system chooser. The text starts
 * as the "Title" extra, or as the ActionItem's title when that extra is absent, and the activity
 * finishes as soon as the chooser starts.
 */
package cn.zhui.client3769971;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.ActionItem;

/** Shares an action's title with a few words of the user's through the apps the device offers. */
public class ShareActivity extends Activity {
    EditText text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item is only used when "Title" is absent; if both extras are missing, the fallback
        // throws.
        final ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        String title = getIntent().getStringExtra("Title");
        setTitle(R.string.share);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        text = new EditText(this);
        text.setText(title != null ? title : item.title);
        layout.addView(text);
        Button send = new Button(this);
        send.setText(R.string.share);
        send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The text is read at tap time, so the user's edits are what gets shared.
                Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.getText().toString());
                startActivity(Intent.createChooser(intent, getString(R.string.share)));
                // Finishing right away means coming back from the target app does not return to
                // this screen.
                finish();
            }
        });
        layout.addView(send);
        setContentView(layout);
    }
}
