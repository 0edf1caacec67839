/*
 * Puts a four-column menu grid above a toggle button at the foot of a screen and slides the grid
 * in or out with a 200 ms translate animation. menuShown and animating are changed only through
 * the static setters, which the animation listeners and other classes reach. toggleMenu refuses to
 * start while animating is true, and setMenuShown keeps the grid's visibility in step with the
 * flag.
 */
package cn.zhui.client3769971.view;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;

import java.util.ArrayList;

import unnamed.ImageLoader;
import unnamed.MenuAdapter;
import unnamed.MenuBarClickListener;
import unnamed.MenuHideAnimationListener;
import unnamed.MenuShowAnimationListener;

/** A bar at the foot of a screen whose button slides a grid of menu rows up and down. */
public class BaseMenuBar extends LinearLayout {
    /** Runs when the user taps "More" in the menu. */
    public interface MoreHandler {
        void onMore();
    }

    /**
     * Gives the menu adapter access to the shared image loader through getImageLoader.
     */
    private final BaseActivity activity;
    private final GridView menu;
    private MoreHandler moreHandler;
    private boolean menuShown;
    private boolean animating;

    public BaseMenuBar(BaseActivity activity, ArrayList items, String title) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        menu = new GridView(activity);
        menu.setNumColumns(4);
        menu.setGravity(Gravity.CENTER);
        menu.setBackgroundColor(0xFFEEEEEE);
        menu.setAdapter(new MenuAdapter(this, activity, items, title));
        // Hidden at first, matching menuShown's initial false.
        menu.setVisibility(GONE);
        addView(menu, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        Button toggle = new Button(activity);
        toggle.setText(R.string.menu);
        toggle.setOnClickListener(new MenuBarClickListener(this));
        addView(toggle, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public GridView getMenu() {
        return menu;
    }

    public void setMoreHandler(MoreHandler moreHandler) {
        this.moreHandler = moreHandler;
    }

    /** Slides the menu up when it is hidden and down when it is shown; a slide runs to its end. */
    public void toggleMenu() {
        // A tap during a slide is ignored, since animating is true until changed through
        // setAnimating.
        if (animating) {
            return;
        }
        Animation slide;
        // Hiding slides the grid down by its own height. menuShown itself is not changed here but
        // through setMenuShown.
        if (menuShown) {
            slide = new TranslateAnimation(0, 0, 0, menu.getHeight());
            slide.setAnimationListener(new MenuHideAnimationListener(this));
        } else {
            // Made visible before the slide starts so that the grid can be laid out and drawn as
            // it moves up from its own height.
            menu.setVisibility(VISIBLE);
            slide = new TranslateAnimation(0, 0, menu.getHeight(), 0);
            slide.setAnimationListener(new MenuShowAnimationListener(this));
        }
        slide.setDuration(200);
        menu.startAnimation(slide);
    }

    public static boolean isMenuShown(BaseMenuBar bar) {
        return bar.menuShown;
    }

    public static MoreHandler getMoreHandler(BaseMenuBar bar) {
        return bar.moreHandler;
    }

    public static void setMenuShown(BaseMenuBar bar, boolean shown) {
        bar.menuShown = shown;
        // Hiding the grid after a slide down is done here, not by the animation.
        bar.menu.setVisibility(shown ? VISIBLE : GONE);
    }

    public static void setAnimating(BaseMenuBar bar, boolean animating) {
        bar.animating = animating;
    }

    public static ImageLoader getImageLoader(BaseMenuBar bar) {
        return bar.activity.imageLoader;
    }
}
