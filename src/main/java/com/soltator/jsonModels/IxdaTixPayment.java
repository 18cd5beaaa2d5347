package com.soltator.jsonModels;

public class IxdaTixPayment {
}
