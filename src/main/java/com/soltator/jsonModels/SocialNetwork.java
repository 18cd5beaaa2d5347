package com.soltator.jsonModels;

public class SocialNetwork {
}
