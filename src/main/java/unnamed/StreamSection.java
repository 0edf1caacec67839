/*
 * Section heading record, parsed exactly as a StreamRecord and told apart only by its type.
 */
package unnamed;

import org.json.JSONObject;

/** A heading between the records of a list. */
public class StreamSection extends StreamRecord {
    public StreamSection(JSONObject json) {
        super(json);
    }
}
