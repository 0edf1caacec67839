/*
 * Holds a list of AreaInfo areas, either parsed from a reply with its status or wrapped around a
 * list already built. hasCityList is true exactly when that list is non-empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The areas under one area, shown by the city picker (the "cityListInfo" extra). */
public class CityListInfo implements Serializable {
    public PageResult status;
    /** Whether the area has areas under it. */
    public boolean hasCityList;
    public ArrayList cities = new ArrayList();

    public CityListInfo(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("cities");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.cities.add(new AreaInfo(array.optJSONObject(i)));
        }
        this.hasCityList = cities.size() > 0;
    }

    /** A list already in hand, such as the districts of the district action. */
    public CityListInfo(ArrayList cities) {
        // A status parsed from an empty JSON object is then forced to success, so callers treat
        // the list as loaded.
        this.status = new PageResult(new JSONObject());
        this.status.success = true;
        this.cities = cities;
        this.hasCityList = cities.size() > 0;
    }
}
