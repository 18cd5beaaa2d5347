package com.soltator.databasemanager.vivinomodels;

public class WineExplorerSearch {
}
