/*
 * A serializable bundle of a flag, a group and an untyped extra; the constructor copies all three
 * as given, so group and extra may be null.
 */
package unnamed;

import java.io.Serializable;

/** Marks an action opened from a group, so that the opened screen knows the group's items. */
public class InnerItem implements Serializable {
    public boolean fromGroup;
    public ActionGroup group;
    public Object extra;

    public InnerItem(boolean fromGroup, ActionGroup group, Object extra) {
        this.fromGroup = fromGroup;
        this.group = group;
        this.extra = extra;
    }
}
