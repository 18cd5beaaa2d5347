package com.soltator.jsonModels;

public class IxdaTixSubscription {
}
