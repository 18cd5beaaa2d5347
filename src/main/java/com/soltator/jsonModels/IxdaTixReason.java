package com.soltator.jsonModels;

public class IxdaTixReason {
}
