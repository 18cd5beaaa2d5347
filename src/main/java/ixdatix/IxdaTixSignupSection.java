package ixdatix;

import android.content.Context;

/** The wine club's sign-up section, on the page it is shown on. */
public class IxdaTixSignupSection {
    public final Context context;
    public final long clubId;
    public final String page;

    public IxdaTixSignupSection(Context context, long clubId, String page) {
        this.context = context;
        this.clubId = clubId;
        this.page = page;
    }

    public String getPage() {
        return page;
    }
}
