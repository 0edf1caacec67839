/*
 * A value holder whose constructor stores the three values as given; its fields stay public and
 * can be changed.
 */
package unnamed;

/** A page that an inner web view has shown: its address, whether it was posted, whether it was a web page. */
public class HistoryItem {
    public String url;
    public boolean posted;
    public boolean webPage;

    public HistoryItem(String url, boolean posted, boolean webPage) {
        this.url = url;
        this.posted = posted;
        this.webPage = webPage;
    }
}
