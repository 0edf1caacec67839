/*
 * Holds a single swipe flag that starts true; nothing here acts on it.
 */
package cn.zhui.client3769971.component;

/** Whether the side menu may be opened by a swipe. */
public class SlidingMenu {
    private boolean touchable = true;

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public boolean isTouchable() {
        return touchable;
    }
}
