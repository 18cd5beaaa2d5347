package com.soltator.restmanager.jsonModels;

public class MenuScanMatch<T> {
}
