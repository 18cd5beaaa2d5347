package com.soltator.jsonModels;

public class Billing {
}
