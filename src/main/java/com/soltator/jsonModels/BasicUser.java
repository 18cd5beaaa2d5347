package com.soltator.jsonModels;

public class BasicUser {
}
