/*
 * Sets the device's network to disconnected and checks that a list-view description fetcher then
 * fails with an offline IOException until a description has been kept for its params. After that,
 * it answers from the kept copy. The copy is stored through the fetcher's own result request on a
 * shared RequestBuilder, and id and label lookups by field name read that same copy. A fetcher for
 * another list-view name still gets the offline error.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.util.Arrays;

import api.ApiClient;
import app.offline.IdLookupTask;
import app.offline.LabelLookupTask;
import app.offline.ListViewDescriptionFetcher;
import fetch.FetchContext;
import model.ListItem;
import model.ListViewData;
import params.FieldQuery;
import params.ListViewParams;
import requests.RequestBuilder;

/** Offline, a fetcher answers what an earlier fetch kept on the device, or its offline error. */
@RunWith(RobolectricTestRunner.class)
public class OfflineFetchTest {

    @Test
    public void offlineDescriptionIsTheKeptCopyAndItsColumnsAreLookedUpByName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The ConnectivityManager shadow reports a disconnected wifi network, which sends the
        // fetcher down its offline path.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Both fetchers and the result request share this one RequestBuilder, so the last check
        // shows the kept copy is told apart by list-view name and not by builder.
        RequestBuilder device = new RequestBuilder();
        ListViewParams params = new ListViewParams("MyCases");
        ListViewDescriptionFetcher fetcher = new ListViewDescriptionFetcher(params, device, new FetchContext(app, ApiClient.getInstance()));
        try {
            fetcher.fetch();
            // fail() is reached only if fetch returns instead of throwing the offline IOException.
            fail();
        } catch (IOException e) {
            assertEquals("Cannot Get List View Description, Offline", e.getMessage());
        }

        // What an earlier online fetch kept.
        fetcher.createResultRequest(device, params, new ListViewData("My cases",
                Arrays.asList(new ListItem("c1", "Subject", "Subject"), new ListItem("c2", "Status", "Case status")))).execute();
        // The kept label comes back as fetched. Matching by the item label "Status" gives id "c2"
        // and label "Case status". "Owner" matches no item and yields an empty string rather than
        // an exception.
        assertEquals("My cases", fetcher.fetch().label);
        assertEquals("c2", new IdLookupTask(fetcher, new FieldQuery("Status")).run());
        assertEquals("Case status", new LabelLookupTask(fetcher, new FieldQuery("Status")).run());
        assertEquals("", new IdLookupTask(fetcher, new FieldQuery("Owner")).run());

        // Each list view is kept under its own name.
        ListViewParams other = new ListViewParams("AllCases");
        try {
            // Nothing has been kept under "AllCases", so this fetcher fails with the same offline
            // message.
            new ListViewDescriptionFetcher(other, device, new FetchContext(app, ApiClient.getInstance())).fetch();
            fail();
        } catch (IOException e) {
            assertEquals("Cannot Get List View Description, Offline", e.getMessage());
        }
    }
}
