package com.soltator.jsonModels;

public class BoxPreview {
}
