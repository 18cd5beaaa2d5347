package response;

import java.util.Map;

/** The server's answer for a quick action's default values. */
public class DefaultValuesResponse {
    public Map<String, String> values;
}
