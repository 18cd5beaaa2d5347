package com.soltator.jsonModels;

public class IxdaTixOptions {
}
