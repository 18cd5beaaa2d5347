package com.soltator.jsonModels;

public class Shipping {
}
