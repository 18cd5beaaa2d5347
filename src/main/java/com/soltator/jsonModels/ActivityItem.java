package com.soltator.jsonModels;

public class ActivityItem {
}
