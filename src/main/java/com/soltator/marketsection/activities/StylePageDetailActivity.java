package com.soltator.marketsection.activities;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

/**
 * The page of one wine style.
 */
public class StylePageDetailActivity extends PageDetailBaseActivity {

    /** Takes the page's bands, shown by DispatchRunnable case 17 on the UI thread. */
    public static class BandsCallback {
        public final PageDetailBaseActivity activity;

        public BandsCallback(PageDetailBaseActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public ObjectTypeId getObjectType() {
        return ObjectTypeId.STYLE;
    }
}
