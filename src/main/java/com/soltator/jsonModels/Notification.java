package com.soltator.jsonModels;

public class Notification {
}
