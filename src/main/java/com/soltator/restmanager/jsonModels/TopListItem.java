package com.soltator.restmanager.jsonModels;

import com.soltator.databasemanager.vivinomodels.VintageTopListRanking;
import com.soltator.restmanager.vivinomodels.VintageBackend;

/**
 * One ranked vintage of a top list: the stored ranking row with its vintage.
 */
public class TopListItem extends VintageTopListRanking {

    public VintageBackend vintage;

    public VintageBackend getVintage() {
        return vintage;
    }
}
