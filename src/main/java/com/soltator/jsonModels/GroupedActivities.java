package com.soltator.jsonModels;

public class GroupedActivities {
}
