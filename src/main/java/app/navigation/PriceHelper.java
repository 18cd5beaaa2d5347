package app.navigation;

import android.os.Handler;
import android.os.Looper;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.MarketBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import api.ApiClient;
import app.dispatch.DispatchRunnable;
import database.DaoProvider;
import retrofit2.Response;

/**
 * Vintage prices: fetched from the service for the user's market and kept in the local database
 * as each vintage's PriceAvailability (keyed by the vintage id: the lowest price and the median).
 */
public class PriceHelper {

    /** Price types that can be bought. */
    public static final Set<PriceAvailabilityType> availableTypes = Collections.unmodifiableSet(EnumSet.of(PriceAvailabilityType.xdo, PriceAvailabilityType.vc));
    public static final Set<PriceAvailabilityType> acceptedTypes = availableTypes;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface PriceCallback {
        void onPrices(PriceAvailabilityResponse response);
    }

    /** Hears the availability fetched for a list of vintages (null when the fetch failed). */
    public interface Listener extends PriceCallback {
        void onPriceAvailability(PriceAvailabilityResponse response);

        @Override
        default void onPrices(PriceAvailabilityResponse response) {
            onPriceAvailability(response);
        }
    }

    /** The vintages of an explore result, with the price of each one that has one. */
    public static class Result {
        public final List<VintageBackend> matches = new ArrayList<>();
        public final List<VintageBackend> items = matches;
        public final List<VintageBackend> vintages = matches;
        public final q.d_2<PriceAvailabilityResponse.Price> prices = new q.d_2<>();
    }

    public static class ExplorePriceResult extends Result {
    }

    // ---------------------------------------------------------------- fetching (off the main thread)

    /** The availability of the vintages in the user's market; null when the service can't be reached or refuses. */
    public static PriceAvailabilityResponse fetchPriceAvailability(List<Long> vintageIds) {
        if (vintageIds == null || vintageIds.isEmpty()) {
            return null;
        }
        try {
            Response<PriceAvailabilityResponse> response = ApiClient.getInstance().getService().getPriceAvailability(vintageIds, ApiClient.getCountryCode()).execute();
            return response.isSuccessful() ? response.body() : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** loadPrices: the availability is kept as well as returned. */
    public static PriceAvailabilityResponse fetchAvailability(List<Long> vintageIds) {
        return loadPrices(vintageIds);
    }

    public static PriceAvailabilityResponse fetchPrices(List<Long> vintageIds) {
        return fetchPriceAvailability(vintageIds);
    }

    /** Fetches the availability and keeps it for every vintage in the answer. */
    public static PriceAvailabilityResponse loadPrices(List<Long> vintageIds) {
        PriceAvailabilityResponse response = fetchPriceAvailability(vintageIds);
        if (response != null && response.vintages != null) {
            for (Long vintageId : response.vintages.keySet()) {
                savePriceAvailability(vintageId, response.vintages.get(vintageId), response.market);
            }
        }
        return response;
    }

    /** loadPrices on a background thread; the listener hears on the main thread (DispatchRunnable case 15). */
    public static void loadPrices(final List<Long> vintageIds, final Listener listener) {
        new Thread(new DispatchRunnable(vintageIds, listener, 15)).start();
    }

    public static void fetchPrices(List<Long> vintageIds, Listener listener) {
        loadPrices(vintageIds, listener);
    }

    /** Fetches each vintage's details; the callback hears once per vintage. */
    public static void loadVintageDetails(List<Long> vintageIds, retrofit2.Callback<VintageBackend> callback) {
        for (Long vintageId : vintageIds) {
            ApiClient.getInstance().getService().getVintage(vintageId).enqueue(callback);
        }
    }

    // ---------------------------------------------------------------- the local database

    /**
     * Keeps a vintage's availability: its price and median as Price rows, joined to the vintage
     * when the vintage is stored. No availability clears the one kept.
     */
    public static void savePriceAvailability(long vintageId, PriceAvailabilityBackend availability, MarketBackend market) {
        if (availability == null || availability.price == null) {
            clearPrice(vintageId);
            return;
        }
        String currency = market != null ? market.currency : null;
        PriceAvailability row = DaoProvider.database().getPriceAvailabilityDao().load(vintageId);
        if (row == null) {
            row = new PriceAvailability();
            row.setId(vintageId);
        } else {
            if (row.getMarket_price_id() != null) {
                DaoProvider.database().getPriceDao().deleteByKey(row.getMarket_price_id());
            }
            if (row.getMedian_id() != null) {
                DaoProvider.database().getPriceDao().deleteByKey(row.getMedian_id());
            }
        }
        row.setMarket_price_id(savePrice(availability.price.id, availability.price, currency));
        row.setMedian_id(availability.median == null ? null : savePrice(null, availability.median, currency));
        DaoProvider.database().getPriceAvailabilityDao().insertOrReplace(row);

        Vintage vintage = DaoProvider.getVintageDao().load(vintageId);
        if (vintage != null && !Long.valueOf(vintageId).equals(vintage.getPrice_availability_id())) {
            vintage.setPrice_availability_id(vintageId);
            DaoProvider.getVintageDao().update(vintage);
        }
    }

    public static void cachePriceAvailability(long vintageId, PriceAvailabilityBackend availability, MarketBackend market) {
        savePriceAvailability(vintageId, availability, market);
    }

    public static void storePrice(long vintageId, PriceAvailabilityBackend availability, MarketBackend market) {
        savePriceAvailability(vintageId, availability, market);
    }

    private static Long savePrice(Long id, PriceAvailabilityResponse.Price from, String marketCurrency) {
        Price price = new Price();
        price.setId(id);
        price.setAmount(from.amount);
        price.setCurrency(from.currency != null ? from.currency : marketCurrency);
        return DaoProvider.database().getPriceDao().insertOrReplace(price);
    }

    /** Forgets the availability kept for a vintage. */
    public static void clearPrice(long vintageId) {
        PriceAvailability row = DaoProvider.database().getPriceAvailabilityDao().load(vintageId);
        if (row != null) {
            if (row.getMarket_price_id() != null) {
                DaoProvider.database().getPriceDao().deleteByKey(row.getMarket_price_id());
            }
            if (row.getMedian_id() != null) {
                DaoProvider.database().getPriceDao().deleteByKey(row.getMedian_id());
            }
            DaoProvider.database().getPriceAvailabilityDao().delete(row);
        }
        Vintage vintage = DaoProvider.getVintageDao().load(vintageId);
        if (vintage != null && vintage.getPrice_availability_id() != null) {
            vintage.setPrice_availability_id(null);
            DaoProvider.getVintageDao().update(vintage);
        }
    }

    /** The amount of an availability's price, 0 without one. */
    public static float priceOf(PriceAvailabilityBackend availability) {
        return availability == null || availability.price == null ? 0f : availability.price.amount;
    }

    // ---------------------------------------------------------------- explore results

    /**
     * The vintages an explore query matched and their prices. With keep, each price is also kept
     * as the vintage's availability in the result's market (not for a single merchant's prices).
     */
    public static Result parseExploreResult(ExploreResult result, boolean keep) {
        return read(result, keep, new Result());
    }

    public static Result extract(ExploreResult result, boolean keep) {
        return parseExploreResult(result, keep);
    }

    public static Result convert(ExploreResult result, boolean keep) {
        return parseExploreResult(result, keep);
    }

    public static Result fromExploreResult(ExploreResult result, boolean keep) {
        return parseExploreResult(result, keep);
    }

    public static ExplorePriceResult findPrices(ExploreResult result, boolean keep) {
        return read(result, keep, new ExplorePriceResult());
    }

    public static void storeExploreResult(ExploreResult result, boolean keep) {
        parseExploreResult(result, keep);
    }

    private static <R extends Result> R read(ExploreResult result, boolean keep, R out) {
        if (result == null || result.matches == null) {
            return out;
        }
        for (MatchBackend match : result.matches) {
            if (match.vintage == null || match.vintage.id == 0) {
                continue;
            }
            long vintageId = match.vintage.getId();
            out.matches.add(match.vintage);
            if (match.price != null) {
                out.prices.k(vintageId, match.price);
                if (keep) {
                    PriceAvailabilityBackend availability = new PriceAvailabilityBackend();
                    availability.vintage = new PriceAvailabilityBackend.MyVintage();
                    availability.vintage.id = vintageId;
                    availability.vintage.year = match.vintage.getYear();
                    availability.price = match.price;
                    savePriceAvailability(vintageId, availability, result.market);
                }
            }
        }
        return out;
    }
}
