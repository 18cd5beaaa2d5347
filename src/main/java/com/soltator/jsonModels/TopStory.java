package com.soltator.jsonModels;

public class TopStory {
}
