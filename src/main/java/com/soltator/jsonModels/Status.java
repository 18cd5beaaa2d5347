package com.soltator.jsonModels;

public class Status {
}
