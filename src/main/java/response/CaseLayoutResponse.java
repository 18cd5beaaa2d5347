package response;

import java.util.List;

/** The server's answer for a case layout. */
public class CaseLayoutResponse {
    public String name;
    public List<String> fields;
}
