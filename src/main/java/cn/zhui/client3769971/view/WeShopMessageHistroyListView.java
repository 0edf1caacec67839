/*
 * Shows a conversation as plain strings in a ListView backed by an ArrayAdapter over lines, with a
 * MySendMessage box under it. The constructor builds both, routes the box's send callback to send,
 * and starts a HistoryLoader on this view; showHistory and showError take the outcome of a load.
 * send posts the typed text through ApiClient on a new thread and uses View.post to return to the
 * UI thread. There the reply's messages are appended and the input is cleared.
 */
package cn.zhui.client3769971.view;

import android.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.MySendMessage;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.HistoryLoader;
import unnamed.MessageHistory;

/**
 * The conversation with another user (action type 240, "toUID=" in its parameter): its messages,
 * loaded by HistoryLoader, and the send box (MySendMessage), whose message joins them.
 */
public class WeShopMessageHistroyListView extends LinearLayout {
    private final BaseActivity activity;
    private final ActionItem actionItem;
    /**
     * Backing list of the adapter; it is changed only on the UI thread and always followed by
     * notifyDataSetChanged, as append does.
     */
    private final ArrayList<String> lines = new ArrayList<String>();
    private final ArrayAdapter<String> adapter;
    private final MySendMessage sendBox;

    public WeShopMessageHistroyListView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.actionItem = item;
        setOrientation(VERTICAL);
        ListView list = new ListView(activity);
        list.setId(R.id.message_history_list);
        adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, lines);
        list.setAdapter(adapter);
        // Height 0 with weight 1 lets the list fill whatever height the wrap_content send box
        // leaves.
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        sendBox = new MySendMessage(activity);
        sendBox.setId(R.id.message_send_box);
        addView(sendBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        sendBox.setSendListener(new MySendMessage.SendListener() {
            public void onSend() {
                send(sendBox.getInput().getText().toString());
            }
        });
        new HistoryLoader(this).loadHistory();
    }

    public ActionItem getActionItem() {
        return actionItem;
    }

    /** The conversation's messages, oldest first. */
    public void showHistory(MessageHistory history) {
        if (!history.status.success) {
            showMessage(history.status.message);
            return;
        }
        // A successful load replaces every shown line; a failed one leaves the old lines in place
        // and shows the server's message.
        lines.clear();
        append(history);
    }

    private void append(MessageHistory history) {
        for (MessageHistory.Message message : history.messages) {
            // Each row is nickname, a full-width colon, the content, two spaces and the time, e.g.
            // nickname "A", content "hi" and time "10:00" give "A：hi  10:00".
            lines.add(message.nickname + "：" + message.content + "  " + message.time);
        }
        adapter.notifyDataSetChanged();
    }

    public void showError(Exception e) {
        // The exception is not shown; every failure produces the same load_error text.
        showMessage(activity.getString(R.string.load_error));
    }

    private void showMessage(String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, null).show();
    }

    /** Sends a message; once the server has it, it joins the conversation and the box empties. */
    private void send(final String text) {
        // Blank or whitespace-only text sends nothing and leaves the box unchanged.
        if (text.trim().length() == 0) {
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The action parameter gets a leading '&', e.g. "toUID=5" is passed as
                    // "&toUID=5".
                    final MessageHistory sent = ApiClient.sendMessage(activity, "&" + actionItem.actionParam, text);
                    // View.post runs the runnable on the UI thread, where the adapter and the
                    // input may be touched.
                    post(new Runnable() {
                        public void run() {
                            if (sent.status.success) {
                                // Only the messages in the server's reply are appended, not the
                                // typed text itself; the box empties only on success, so a failed
                                // send keeps the text for another try.
                                append(sent);
                                sendBox.getInput().setText("");
                            } else {
                                showMessage(sent.status.message);
                            }
                        }
                    });
                } catch (final Exception e) {
                    // The exception is final so the posted runnable can read it.
                    post(new Runnable() {
                        public void run() {
                            showError(e);
                        }
                    });
                }
            }
        }).start();
    }
}
