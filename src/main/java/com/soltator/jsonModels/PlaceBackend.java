package com.soltator.jsonModels;

public class PlaceBackend {
}
