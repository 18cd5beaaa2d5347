package com.soltator.jsonModels;

public class Mode {
}
