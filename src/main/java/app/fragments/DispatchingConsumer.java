/*
 * A single Consumer whose action is chosen by the case id given at construction. Case 0 copies
 * each accepted map entry into the captured LinkedHashMap, with a FlavorGroup key and an ArrayList
 * value. Every other id treats each accepted string as a query parameter name and, for names
 * starting with utm, records that parameter's value from the captured intent's data URI in
 * Analytics.campaignParameters.
 */
package app.fragments;

import android.content.Intent;

import com.soltator.databasemanager.othermodels.FlavorGroup;

import analytics.Analytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class DispatchingConsumer implements Consumer {
    public final int caseId;
    public final Object captured;

    public DispatchingConsumer(Object obj, int i) {
        this.caseId = i;
        this.captured = obj;
    }

    @Override
    public final void accept(Object obj) {
        // The captured object's type must match the case id, or the casts below throw
        // ClassCastException.
        switch (this.caseId) {
            case 0:
                LinkedHashMap linkedHashMap = (LinkedHashMap) this.captured;
                Map.Entry entry = (Map.Entry) obj;
                linkedHashMap.put((FlavorGroup) entry.getKey(), (ArrayList) entry.getValue());
                return;
            default:
                Intent intent = (Intent) this.captured;
                String str = (String) obj;
                // Keep the campaign (utm) query parameters of the opened link
                if (str.startsWith("utm")) {
                    Analytics.campaignParameters.put(str, intent.getData().getQueryParameter(str));
                    return;
                }
                return;
        }
    }
}
