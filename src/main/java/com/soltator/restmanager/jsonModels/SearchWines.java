package com.soltator.restmanager.jsonModels;

import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.List;

/**
 * Vintages found by a search; WineListForChangeWine keeps one per wine, holding that wine's
 * vintages.
 */
public class SearchWines {
    public List<VintageBackend> vintages;
}
