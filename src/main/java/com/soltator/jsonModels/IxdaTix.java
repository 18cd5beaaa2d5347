package com.soltator.jsonModels;

public class IxdaTix {
}
