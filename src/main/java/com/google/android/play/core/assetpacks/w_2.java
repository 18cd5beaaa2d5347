package com.google.android.play.core.assetpacks;

import java.util.ArrayList;

import api.ApiClient;
import function.Function2;
import model.CaseLayoutData;
import response.CaseLayoutResponse;

/**
 * Maps a case layout answer to its data (the app's own mapper, under the shrunk name the code uses).
 */
public class w_2 implements Function2<CaseLayoutResponse, CaseLayoutData> {
    public final ApiClient apiClient;

    public w_2(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public CaseLayoutData apply(CaseLayoutResponse response) {
        return new CaseLayoutData(response.name, response.fields == null ? new ArrayList<>() : response.fields);
    }
}
