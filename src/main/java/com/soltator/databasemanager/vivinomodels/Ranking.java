package com.soltator.databasemanager.vivinomodels;

public class Ranking {
}
