package com.soltator.restmanager.vivinomodels;

public class StyleMedianPriceBackend {
}
