package com.soltator.jsonModels;

public class NetPromoterPrompt {
}
