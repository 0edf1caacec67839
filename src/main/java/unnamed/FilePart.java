/*
 * Plain value holder for one multipart file field, keeping the caller's byte array without copying
 * it.
 */
package unnamed;

/** A file sent in a multipart upload: its file name, bytes, field name and content type. */
public class FilePart {
    public String fileName;
    public byte[] data;
    public String name;
    public String contentType;

    public FilePart(String fileName, byte[] data, String name, String contentType) {
        this.fileName = fileName;
        this.data = data;
        this.name = name;
        this.contentType = contentType;
    }
}
