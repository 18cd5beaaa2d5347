/*
 * Hosts FilterMerchantFragment in a bare activity with merchant id 50, which the local database
 * lacks at first. The test waits for the list to show one row named from the server's answer, then
 * checks that the merchant has been stored through DaoProvider.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.fragments.FilterMerchantFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import database.DaoProvider;

/** The explorer's merchant filter names merchants the database lacks once the server has sent them. */
@RunWith(RobolectricTestRunner.class)
public class MerchantFilterTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void merchantsMissingLocallyAreFetchedAndNamed() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FilterMerchantFragment fragment = new FilterMerchantFragment();
        Bundle arguments = new Bundle();
        // Merchant ids are passed as strings in a string array list.
        arguments.putStringArrayList("merchant_ids", new ArrayList<>(Arrays.asList("50")));
        fragment.setArguments(arguments);
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The fragment's root view is the RecyclerView itself.
        RecyclerView list = (RecyclerView) fragment.requireView();
        ServerRule.waitFor(() -> list.getChildCount() == 1
                && "Corner Wine Shop".equals(((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString()));
        // The fetched merchant is also stored under id 50.
        assertEquals("Corner Wine Shop", DaoProvider.getMerchantDao().load(50L).getName());
    }
}
