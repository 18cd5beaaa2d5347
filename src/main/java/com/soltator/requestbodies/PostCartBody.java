package com.soltator.requestbodies;

public class PostCartBody {
}
