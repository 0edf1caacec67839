/*
 * Feeds a CListGridView with rows built from a list of ActionItem objects. A row is inflated once,
 * tagged with an ActionViewHolder and reused when the list recycles it. Every call then repaints
 * the title colour against the grid's selected index, sets or clears the icon, writes the title
 * and attaches a fresh click listener for that action. The list is the caller's own object, so its
 * size and order define the rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.CListGridView;

import java.util.ArrayList;

/**
 * Lists actions as rows with a title and an icon, highlighting the entry at the view's selected
 * index.
 */
public final class CategoryActionAdapter extends BaseAdapter
{
  final CListGridView view;
  private ArrayList items;
  private LayoutInflater inflater;

  public CategoryActionAdapter(CListGridView paramCListGridView, ArrayList paramArrayList)
  {
    this.view = paramCListGridView;
    // Only the reference is kept, so the count and entries follow later changes to this list.
    this.items = paramArrayList;
    // Looks up the inflater through the activity's system service.
    this.inflater = (LayoutInflater)CListGridView.getActivity(this.view).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    // The row id is simply the position.
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // Entries must be ActionItem or null; any other element type throws ClassCastException here.
    ActionItem localActionItem = (ActionItem)this.items.get(paramInt);
    // A null action returns the passed view untouched, which can itself be null.
    if (localActionItem != null)
    {
      ActionViewHolder localActionViewHolder;
      // Only a recycled row carrying a tag is reused. Anything else is inflated fresh with a new
      // holder.
      if ((paramView != null) && (paramView.getTag() != null))
      {
        localActionViewHolder = (ActionViewHolder)paramView.getTag();
      }
      else
      {
        localActionViewHolder = new ActionViewHolder(this);
        // Inflates without a parent view, so no parent layout parameters are applied to the row.
        paramView = this.inflater.inflate(R.layout.action_list_row, null);
        localActionViewHolder.titleView = paramView.findViewById(R.id.cell_title);
        localActionViewHolder.iconView = paramView.findViewById(R.id.action_row_icon);
        paramView.setTag(localActionViewHolder);
      }
      // the selected entry gets its own text colour
      if (CListGridView.getSelectedIndex(this.view) == paramInt)
        localActionViewHolder.titleView.setTextColor(this.view.getResources().getColor(R.color.row_text_selected));
      else
        localActionViewHolder.titleView.setTextColor(this.view.getResources().getColor(R.color.row_text));
      // Only icon types 10 and 11 set an image. Any other type clears the icon view.
      if (localActionItem.iconType == 10)
        localActionViewHolder.iconView.setImageResource(R.drawable.icon_type10);
      else if (localActionItem.iconType == 11)
        localActionViewHolder.iconView.setImageResource(R.drawable.icon_type11);
      else
        localActionViewHolder.iconView.setImageDrawable(null);
      localActionViewHolder.titleView.setText(localActionItem.title);
      // Only the title reacts to clicks, not the whole row.
      localActionViewHolder.titleView.setOnClickListener(new ActionClickListener(this, localActionItem));
    }
    return paramView;
  }
}
