package com.soltator.jsonModels;

public class AcquisitionSource {
}
