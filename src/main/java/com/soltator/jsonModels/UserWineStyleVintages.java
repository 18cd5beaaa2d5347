package com.soltator.jsonModels;

public class UserWineStyleVintages {
}
