package com.soltator.jsonModels;

public class Card {
}
