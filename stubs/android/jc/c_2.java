// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (shrunk name jc.c_2): its cache client
// (d) and A/B testing (b). Remote Config is not in this build.
package jc;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class c_2 {
    public final kc.d_2 d;
    public final r9.b_2 b;

    public c_2(kc.d_2 d, r9.b_2 b) {
        this.d = d;
        this.b = b;
    }

    /** The experiments as lists of string values, one map per JSON object. */
    public static List<Map<String, String>> e(JSONArray experiments) throws JSONException {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject object = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
            list.add(map);
        }
        return list;
    }
}
