/*
 * Builds the order result screen in code. It shows a message chosen by buyOk, a button home and a
 * button to the orders, plus, only when toUid is not 0, a button to the seller. Each button gets
 * its own listener, which is given this view.
 */
package cn.zhui.client3769971.view;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;

import unnamed.FilterZeroClickListener;
import unnamed.GoHomeClickListener;
import unnamed.ToUserClickListener;

/**
 * The order result page (action type 200003): bought ("buyok") or submitted but unpaid, with the
 * way home, to the user's orders and to the seller ("toUID").
 */
public class WeShopFinishView extends LinearLayout {
    private BaseActivity activity;

    public WeShopFinishView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * activity is stored first because button uses it as the context. Each call appends another
     * full set of views.
     */
    public void setup(BaseActivity activity, boolean buyOk, long toUid) {
        this.activity = activity;
        TextView message = new TextView(activity);
        message.setId(R.id.finish_message);
        message.setText(buyOk ? R.string.finish_ok : R.string.finish_unpaid);
        addView(message);
        addView(button(R.id.finish_home, R.string.finish_home));
        findViewById(R.id.finish_home).setOnClickListener(new GoHomeClickListener(this));
        addView(button(R.id.finish_orders, R.string.finish_orders));
        findViewById(R.id.finish_orders).setOnClickListener(new FilterZeroClickListener(this));
        if (toUid != 0) {
            addView(button(R.id.finish_seller, R.string.finish_seller));
            findViewById(R.id.finish_seller).setOnClickListener(new ToUserClickListener(this, toUid));
        }
    }

    /**
     * Creates a button with the given id and text. The caller adds the button and then finds it by
     * that id to attach its listener.
     */
    private Button button(int id, int text) {
        Button button = new Button(activity);
        button.setId(id);
        button.setText(text);
        return button;
    }

    public static BaseActivity getActivity(WeShopFinishView view) {
        return view.activity;
    }
}
