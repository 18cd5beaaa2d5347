package com.soltator.activityfeed.ids;

/** The activity feed module's view ids, the app's. */
public final class R$id {
    public static final int action_edit = soltator.web.app.R.id.action_edit;
    public static final int action_delete = soltator.web.app.R.id.action_delete;
}
