package com.soltator.jsonModels;

public class SubscriptionStatus {
}
