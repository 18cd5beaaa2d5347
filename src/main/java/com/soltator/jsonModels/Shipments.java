package com.soltator.jsonModels;

public class Shipments {
}
