package com.soltator.jsonModels;

public class SignalType {
}
