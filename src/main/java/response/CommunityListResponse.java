package response;

import java.util.List;

import model.ListItem;

/** The server's answer for the community list. */
public class CommunityListResponse {
    public List<ListItem> communities;
}
