// Stand-in for the Facebook SDK's R class: the ids the app looks up under it, each equal to the
// app's own R id of the same name.
package com.facebook;

public final class R {
    public static final class id {
        public static final int action_bar_container = soltator.web.app.R.id.action_bar_container;
        public static final int button = soltator.web.app.R.id.button;
        public static final int icon = soltator.web.app.R.id.icon;
        public static final int scrollView = soltator.web.app.R.id.scrollView;
        public static final int search_close_btn = soltator.web.app.R.id.search_close_btn;
        public static final int search_src_text = soltator.web.app.R.id.search_src_text;
        public static final int title = soltator.web.app.R.id.title;
    }
}
