package com.soltator.requestbodies;

public class PutCartBody {
}
