// Stand-in for Firebase Remote Config's ConfigContainer (shrunk name kc.e_2): d holds the A/B
// testing experiments that came with the configs. Remote Config is not in this build.
package kc;

import org.json.JSONArray;

public class e_2 {
    public final JSONArray d;

    public e_2(JSONArray d) {
        this.d = d;
    }
}
