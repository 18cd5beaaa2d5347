package com.soltator.jsonModels;

public class Referral {
}
