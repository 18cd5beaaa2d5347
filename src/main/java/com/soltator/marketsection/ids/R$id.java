/*
 * Aliases view ids of the app's R class under the module's package, one constant per id, each with
 * the same name as the app id it copies. Module code that finds views through these constants gets
 * the same views as code using the app's R.id directly.
 */
package com.soltator.marketsection.ids;

/**
 * The marketsection module's id ids that the code imports as R$id, each the app's own.
 */
public final class R$id {
    /**
     * The constants are in no set order, so a new alias can go anywhere. If an id is removed from
     * the app's layouts, these lines stop compiling rather than failing at run time.
     */
    public static final int bottom_sheet = soltator.web.app.R.id.bottom_sheet;
    public static final int explore_description = soltator.web.app.R.id.explore_description;
    public static final int explore_image = soltator.web.app.R.id.explore_image;
    public static final int explore_title = soltator.web.app.R.id.explore_title;
    public static final int flag = soltator.web.app.R.id.flag;
    public static final int in_local = soltator.web.app.R.id.in_local;
    public static final int local_rank = soltator.web.app.R.id.local_rank;
    public static final int network_rank = soltator.web.app.R.id.network_rank;
    public static final int not_yet_rated = soltator.web.app.R.id.not_yet_rated;
    public static final int preference = soltator.web.app.R.id.preference;
    public static final int ranking_group = soltator.web.app.R.id.ranking_group;
    public static final int rating = soltator.web.app.R.id.rating;
    public static final int ratings_amount = soltator.web.app.R.id.ratings_amount;
    public static final int ratings_recycler_view = soltator.web.app.R.id.ratings_recycler_view;
    public static final int read_more = soltator.web.app.R.id.read_more;
    public static final int region_country = soltator.web.app.R.id.region_country;
    public static final int region_flag = soltator.web.app.R.id.region_flag;
    public static final int search = soltator.web.app.R.id.search;
    public static final int see_all_ratings = soltator.web.app.R.id.see_all_ratings;
    public static final int title = soltator.web.app.R.id.title;
    public static final int toolbar = soltator.web.app.R.id.toolbar;
    public static final int x_rated = soltator.web.app.R.id.x_rated;
    public static final int regions = soltator.web.app.R.id.regions;
    /**
     * Added like the rest: the name here must match the app's id exactly, or the reference does
     * not compile.
     */
    public static final int fragment_container = soltator.web.app.R.id.fragment_container;
}
