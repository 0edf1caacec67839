/*
 * Base adapter whose getView only forwards to the subclass's createItemView, so each subclass
 * builds or reuses its row there; the count, item and id methods are left to subclasses.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3769971.BaseActivity;

import java.util.List;

/** An adapter whose rows are made by createItemView. */
public abstract class BaseItemAdapter extends BaseAdapter {
    protected BaseItemAdapter(BaseActivity activity, ImageLoader imageLoader, List items) {
    }

    protected abstract View createItemView(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }
}
