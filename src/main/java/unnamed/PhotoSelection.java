/*
 * Two lists that the caller fills; nothing here keeps their lengths in step.
 */
package unnamed;

import java.util.ArrayList;

/** The device's photos that the picker offers, by media id, and which of them are checked. */
public final class PhotoSelection {
    public final ArrayList<Long> ids = new ArrayList<Long>();
    public final ArrayList<Boolean> checked = new ArrayList<Boolean>();
}
