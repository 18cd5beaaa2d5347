package com.soltator.databasemanager.othermodels;

public class CartTotal {
}
