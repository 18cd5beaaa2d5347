package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.restmanager.jsonModels.TopListItem;

import java.util.ArrayList;

/**
 * A top list as the REST service sends it, with its ranked vintages.
 */
public class TopListBackend extends TopList {

    public ArrayList<TopListItem> items;
}
