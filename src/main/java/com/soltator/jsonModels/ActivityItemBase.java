package com.soltator.jsonModels;

public class ActivityItemBase {
}
