/*
 * A plain holder that link handling fills in; value starts as an empty string.
 */
package unnamed;

/** How a link clicked in a page is to be handled. */
public class UrlHandleResult {
    public ActionType type;
    public String value = "";
    public boolean passThrough;
}
