package com.soltator.jsonModels;

public class IxdaTixBox {
}
