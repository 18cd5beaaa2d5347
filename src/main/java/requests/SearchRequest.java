/*
 * A job-queue job that asks the explore endpoint for wines matching a grape, a style and a
 * country, optionally at one merchant, and answers on the EventBus. onRun builds the query from
 * the id lists and the page, calls the API synchronously and maps the parsed matches to vintages.
 * A merchant search that finds nothing posts a ClassHolder for the source screen; every other
 * success posts a VintageSelection. A failure is never retried, so it ends in onCancel.
 */
package requests;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.vivinomodels.ExploreResult;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.events.ClassHolder;
import app.events.VintageSelection;
import app.navigation.PriceHelper;
import app.navigation.VintageMapper;

/**
 * A wine search by grape, style or country, optionally at one merchant, and the screen asking.
 */
public class SearchRequest extends Job {

    /**
     * The constructor puts at most one entry in each list, but onRun writes every entry as a
     * repeated array parameter, so callers may add more before the job runs.
     */
    public final List<Long> grapeIds = new ArrayList<>();
    public final List<Long> wineStyleIds = new ArrayList<>();
    public final List<String> countryCodes = new ArrayList<>();
    public final Long merchantId;
    public final Class<?> source;
    /**
     * page and limit are read by onRun and are set by the caller after construction.
     */
    public int page;
    public int limit;
    public int sortType;
    public boolean onSale;
    public boolean fullSize;

    public SearchRequest(Grape grape, WineStyle wineStyle, Country country, Class<?> source) {
        this(grape, wineStyle, country, null, source);
    }

    public SearchRequest(Grape grape, WineStyle wineStyle, Country country, Long merchantId, Class<?> source) {
        // Params(1) gives the job priority 1.
        super(new Params(1));
        if (grape != null) {
            grapeIds.add(grape.getId());
        }
        if (wineStyle != null) {
            wineStyleIds.add(wineStyle.getId());
        }
        if (country != null) {
            countryCodes.add(country.getCode());
        }
        this.merchantId = merchantId;
        this.source = source;
    }

    @Override
    public void onAdded() {
    }

    /**
     * Looks up the wines of the grape, style or country (at the merchant, if any) and answers the
     * asking screen on the event bus: their vintages, or none at a merchant.
     */
    @Override
    public void onRun() throws Throwable {
        // Example: page 2, grape 5 and merchant 9 give
        // "explore/uwpp?page=2&grape_ids[]=5&merchant_ids[]=9".
        StringBuilder url = new StringBuilder("explore/uwpp?page=").append(page);
        for (Long id : grapeIds) {
            url.append("&grape_ids[]=").append(id);
        }
        for (Long id : wineStyleIds) {
            url.append("&wine_style_ids[]=").append(id);
        }
        for (String code : countryCodes) {
            url.append("&country_codes[]=").append(code);
        }
        if (merchantId != null) {
            url.append("&merchant_ids[]=").append(merchantId);
        }
        // A limit of 0 or less falls back to 20; execute() runs the call on the job's own thread.
        retrofit2.Response<ExploreResult> response = ApiClient.getInstance().getService().explore(url.toString(), limit > 0 ? limit : 20).execute();
        if (!response.isSuccessful()) {
            // A non-success status throws, and the CANCEL answer below turns that into onCancel.
            throw new IOException("explore failed: " + response.raw().code());
        }
        // The second argument is true only for a search without a merchant.
        List<Vintage> vintages = VintageMapper.toVintages(PriceHelper.parseExploreResult(response.body(), merchantId == null).matches);
        // An empty result without a merchant still posts a VintageSelection, with an empty list.
        if (merchantId != null && vintages.isEmpty()) {
            EventBus.getDefault().post(new ClassHolder(source));
            return;
        }
        EventBus.getDefault().post(new VintageSelection(wineStyleIds, grapeIds, countryCodes, vintages, source));
    }

    /** A failed lookup answers without vintages, so the screen shows the typed search instead. */
    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new VintageSelection(wineStyleIds, grapeIds, countryCodes, null, source));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Any throwable cancels the job after a single run, so it ends in onCancel.
        return RetryConstraint.CANCEL;
    }
}
