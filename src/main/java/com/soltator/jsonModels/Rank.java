package com.soltator.jsonModels;

public class Rank {
}
