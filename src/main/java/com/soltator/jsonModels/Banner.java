package com.soltator.jsonModels;

public class Banner {
}
