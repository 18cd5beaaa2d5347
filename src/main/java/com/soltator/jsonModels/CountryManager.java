package com.soltator.jsonModels;

public class CountryManager {
}
