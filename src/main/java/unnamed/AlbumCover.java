/*
 * A plain holder of a picture folder's bucket id, its name and its cover picture's media id. It is
 * Serializable so it can travel in an intent.
 */
package unnamed;

import java.io.Serializable;

/** A folder of the device's picture library, shown by its first picture, for the photo picker. */
public class AlbumCover implements Serializable {
    public String bucketId;
    public String name;
    public long coverId;

    public AlbumCover(String bucketId, String name, long coverId) {
        this.bucketId = bucketId;
        this.name = name;
        this.coverId = coverId;
    }
}
