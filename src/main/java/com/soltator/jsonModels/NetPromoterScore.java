package com.soltator.jsonModels;

public class NetPromoterScore {
}
