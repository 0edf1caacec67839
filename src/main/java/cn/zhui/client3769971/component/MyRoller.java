/*
 * Cycles its text through the titles of a list of ModuleItem entries every three seconds by
 * reposting itself on the view's message queue. A tap hands the entry now shown to
 * ModulePageLayout.openLink. setItems restarts the cycle from the first entry.
 */
package cn.zhui.client3769971.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ModuleItem;

/** A one-line ticker that shows its entries' titles in turn; a tap opens the shown entry. */
public class MyRoller extends TextView implements Runnable, View.OnClickListener {
    private ArrayList items = new ArrayList();
    private int index;

    public MyRoller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setItems(ArrayList items) {
        this.items = items;
        // Set to -1 so that the first run steps to 0; removeCallbacks then drops the pending tick,
        // so two cycles never run at once.
        index = -1;
        removeCallbacks(this);
        run();
    }

    public void run() {
        if (!items.isEmpty()) {
            // Wraps around: with 3 items the index goes 0, 1, 2, 0.
            index = (index + 1) % items.size();
            setText(((ModuleItem) items.get(index)).title);
            // Only a non-empty list reposts, so an empty list stops the cycle.
            postDelayed(this, 3000);
        }
    }

    public void onClick(View v) {
        if (!items.isEmpty()) {
            ModulePageLayout.openLink(getContext(), (ModuleItem) items.get(index));
        }
    }
}
