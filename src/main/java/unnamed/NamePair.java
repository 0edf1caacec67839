/*
 * Plain holder for a label and its value, taken from the second and third constructor arguments.
 */
package unnamed;

import cn.zhui.client3769971.view.ActionView;

public final class NamePair {
    public String label;
    public String value;

    public NamePair(ActionView actionView, String s, String s1) {
        label = s;
        value = s1;
    }
}
