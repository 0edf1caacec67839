/*
 * A panel that slides a category list in and out over the shop home view. The constructor inflates
 * the layout and adds a header row labelled with all categories. It also loads the show and hide
 * animations and wires listeners for both animations, the bottom bar and the header.
 * bindCategories then supplies the data. The shown and animating flags, set by the animation
 * listeners, decide when show and hide may act.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopShopHomeView;

import java.util.ArrayList;

public final class ShopCategoryPanel extends RelativeLayout
{
  CategoryListAdapter adapter;
  /**
   * True from animation start until its end, and while it is set show and hide do nothing.
   */
  boolean animating = false;
  boolean shown = false;
  LinearLayout bottomBar;
  ExpandableListView list;
  final WeShopShopHomeView owner;
  private Animation hideAnimation;
  private Animation showAnimation;

  public ShopCategoryPanel(WeShopShopHomeView paramWeShopShopHomeView, Context paramContext)
  {
    super(paramContext);
    this.owner = paramWeShopShopHomeView;
    inflate(paramContext, R.layout.shop_category_panel, this);
    this.list = findViewById(R.id.category_list);
    TextView localTextView = new TextView(paramContext);
    localTextView.setBackgroundColor(paramContext.getResources().getColor(R.color.category_header));
    localTextView.setPadding(20, 15, 5, 5);
    localTextView.setTextSize(20.0F);
    localTextView.setTextColor(Resources.getSystem().getColor(android.R.color.white));
    localTextView.setText(paramContext.getResources().getString(R.string.shop_all_categories));
    // The header is added as a list header, so it scrolls with the groups.
    this.list.addHeaderView(localTextView);
    this.bottomBar = findViewById(R.id.category_bottom_bar);
    this.hideAnimation = AnimationUtils.loadAnimation(paramContext, R.anim.category_hide);
    this.showAnimation = AnimationUtils.loadAnimation(paramContext, R.anim.category_show);
    // 400 ms matches the delay PanelAnimationListener uses when it posts its runnable.
    this.showAnimation.setDuration(400L);
    this.showAnimation.setAnimationListener(new PanelAnimationListener(this));
    this.hideAnimation.setAnimationListener(new PanelHideListener(this));
    this.bottomBar.setOnClickListener(new FooterClickListener(this));
    localTextView.setOnClickListener(new HeaderClickListener(this));
  }

  public final void bindCategories(BaseActivity paramBaseActivity, ArrayList paramArrayList)
  {
    this.adapter = new CategoryListAdapter(this, paramBaseActivity, paramArrayList);
    this.list.setAdapter(this.adapter);
    // Only groups that have children start expanded. With three groups whose child counts are 0, 2
    // and 1, groups 1 and 2 expand.
    for (int i = 0; i < paramArrayList.size(); i++)
      if (((ShopCategory)paramArrayList.get(i)).children.size() != 0)
        this.list.expandGroup(i);
    // The group listener gets the same list as the adapter, so both read group indexes the same
    // way.
    this.list.setOnGroupClickListener(new CategoryGroupClickListener(this, paramArrayList));
  }

  public final void show()
  {
    if ((!this.shown) && (!this.animating))
    {
      this.list.setVisibility(View.VISIBLE);
      this.list.startAnimation(this.showAnimation);
    }
  }

  public final void hide()
  {
    if ((this.shown) && (!this.animating))
    {
      // The bottom bar goes at once; the list slides out and PanelHideListener sets it GONE.
      this.bottomBar.setVisibility(View.GONE);
      this.list.startAnimation(this.hideAnimation);
    }
  }
}
