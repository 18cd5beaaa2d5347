package com.soltator.restmanager.vivinomodels;

public class RegionBackend {
}
