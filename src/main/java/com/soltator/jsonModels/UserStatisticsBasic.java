package com.soltator.jsonModels;

public class UserStatisticsBasic {
}
