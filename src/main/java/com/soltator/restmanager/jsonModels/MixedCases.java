package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The mixed cases a vintage is part of.
 */
public class MixedCases {
    @SerializedName("mixed_cases")
    public List<MixedCase> mixedCases;
}
