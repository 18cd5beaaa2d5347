package com.soltator.requestbodies;

public class SkipForm {
}
