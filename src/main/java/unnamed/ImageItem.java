/*
 * Serializable holder of one URL string; nothing is parsed or checked here.
 */
package unnamed;

import java.io.Serializable;

/** A picture to show, by its address. */
public class ImageItem implements Serializable {
    public String url;
}
