package com.soltator.jsonModels;

public class GrapeFilter {
}
