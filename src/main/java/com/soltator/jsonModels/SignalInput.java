package com.soltator.jsonModels;

public class SignalInput {
}
