/*
 * Parses the district list reply; a missing "districts" array leaves the list empty, never null.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The districts that the district action asks the server for. */
public class DistrictResult {
    public PageResult status;
    public ArrayList districts = new ArrayList();

    public DistrictResult(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("districts");
        // Each entry becomes an AreaInfo, and the list keeps the array's order.
        for (int i = 0; array != null && i < array.length(); i++) {
            this.districts.add(new AreaInfo(array.optJSONObject(i)));
        }
    }
}
