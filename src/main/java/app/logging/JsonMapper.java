/*
 * Turns JSON object text into nested HashMap and ArrayList values using org.json, converting
 * nested objects and arrays recursively. Strings, Integers and Booleans are kept. Any other value,
 * such as a Long, a Double or JSONObject.NULL, becomes null. parseJsonToMap returns null for null
 * or unparsable input.
 */
package app.logging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"WeakerAccess", "unchecked"})
public final class JsonMapper {

    private Map toMap(JSONObject object) throws JSONException {
        if (object == null) return null;
        Map map = new HashMap();
        Iterator keysItr = object.keys();
        while (keysItr.hasNext()) {
            String key = (String) keysItr.next();
            // Unsupported values still get a key: {"x":1.5} maps x to null, because only the raw
            // value is checked for null before conversion.
            Object value = object.opt(key);
            if (value != null)
                map.put(key, convertValue(value));
        }
        return map;

    }


    private Object convertValue(Object value) throws JSONException {
        if (value == null) return null;
        if (value instanceof JSONArray) {
            JSONArray arr = (JSONArray) value;
            List list = new ArrayList();
            for (int i = 0; i < arr.length(); i++) {
                Object item = arr.get(i);
                if (item == null) continue;
                // Unsupported array items are added as null, so [1, 2.5] becomes [1, null].
                list.add(convertValue(item));
            }
            value = list;
        } else if (value instanceof JSONObject) {
            value = toMap((JSONObject) value);
        } else if (value instanceof String ||
                value instanceof Integer ||
                value instanceof Boolean) {
            // strings, integers and booleans are kept unchanged
        } else {
            value = null;
        }
        return value;
    }

    public final Map parseJsonToMap(String jsonStr) {
        Map map = null;
        if (jsonStr == null) return map;
        try {
            JSONObject object = new JSONObject(jsonStr);
            map = this.toMap(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
}
