package com.soltator.jsonModels.address;

public class Field {
}
