package com.soltator.jsonModels;

public class IxdaTixSubscriptionInfo {
}
