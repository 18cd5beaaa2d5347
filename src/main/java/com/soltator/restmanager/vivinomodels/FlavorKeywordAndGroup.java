package com.soltator.restmanager.vivinomodels;

public class FlavorKeywordAndGroup {
}
