package com.soltator.jsonModels;

public class BoxStatus {
}
