package com.soltator.jsonModels;

public class Flavor {
}
