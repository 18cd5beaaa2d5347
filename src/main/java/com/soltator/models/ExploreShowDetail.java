package com.soltator.models;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.Set;

/**
 * One wine of an explore list, with the list's prices and reviews.
 */
public class ExploreShowDetail extends ChapterContentItemBase {
    public Vintage vintage;
    public q.d_2 priceMap;
    public String currency;
    public String url;
    public int recordsMatched;
    public q.d_2<ReviewBackend> reviewMap;
    public Set<Long> failedReviews;
    public boolean showAll;
}
