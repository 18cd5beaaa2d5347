package com.soltator.jsonModels;

public class Subtotal {
}
