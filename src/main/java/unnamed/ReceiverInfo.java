/*
 * Address record, built empty for a new entry or parsed from a server JSON object. Each field
 * comes from the JSON key of the same name, and the class is Serializable so it can be put in an
 * intent extra.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A receiver address of the user, as the server keeps it and as it travels in the "ReceiverInfo"
 * extra. Region ids are 0 until chosen; texts are never null.
 */
public class ReceiverInfo implements Serializable {
    public int id;
    public int provinceId;
    public int cityId;
    public int districtId;
    /** The street part. */
    public String address = "";
    /** Province, city, district and street, separated by spaces. */
    public String fullAddress = "";
    public String receiverName = "";
    public String mobileNumber = "";
    public String postCode = "";
    public String areaCode = "";
    public String phoneNumber = "";
    public String phoneExt = "";
    public boolean isDefault;

    /**
     * Leaves the ids at 0, the texts empty and isDefault false, the state of an address not yet
     * filled in.
     */
    public ReceiverInfo() {
    }

    /**
     * Missing numeric keys read as 0 and a missing isDefault as false, matching the empty
     * constructor.
     */
    public ReceiverInfo(JSONObject json) {
        this.id = json.optInt("id");
        this.provinceId = json.optInt("provinceId");
        this.cityId = json.optInt("cityId");
        this.districtId = json.optInt("districtId");
        this.address = json.optString("address");
        this.fullAddress = json.optString("fullAddress");
        this.receiverName = json.optString("receiverName");
        this.mobileNumber = json.optString("mobileNumber");
        this.postCode = json.optString("postCode");
        this.areaCode = json.optString("areaCode");
        this.phoneNumber = json.optString("phoneNumber");
        this.phoneExt = json.optString("phoneExt");
        this.isDefault = json.optBoolean("isDefault");
    }
}
