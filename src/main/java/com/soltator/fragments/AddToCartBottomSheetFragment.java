/*
 * Fetches the vintage's checkout prices for the country and state saved in preferences and feeds
 * them into the checkoutPrices live data, whose observer picks the price. The user chooses a
 * bottle count through a child quantity picker, each count is quoted again through loadSubtotal,
 * and the chosen price and count are posted to the cart service. Network results arrive as
 * LiveData values (checkoutPrices, subtotal, quoteError, loadState) watched by observers
 * registered in onCreateView. A successful add opens the shopping cart with the returned cart id
 * and closes the sheet, while a failure shows a message and enables the add button again.
 */
package com.soltator.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.Subtotal;
import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import api.ApiClient;
import app.checkout.GooglePayHelper;
import app.fragments.CheckoutPriceObserver;
import app.fragments.GooglePayListener;
import app.fragments.QuantityPickerCallback;
import app.fragments.QuoteErrorObserver;
import errors.ErrorParser;
import fragments.BaseQuantityPickerFragment;
import session.SessionTokens;
import states.LoadState;
import soltator.web.app.R;

/**
 * The add to cart sheet of a vintage: loads the merchants' checkout prices, takes the first price
 * of the merchant given (extra merchant), else of the first merchant that has one, lets the user
 * pick the number of bottles and adds them to that merchant's cart. A successful add opens the cart.
 */
public class AddToCartBottomSheetFragment extends BottomSheetDialogFragment implements QuantityPickerCallback {

    /**
     * The largest count the quantity picker offers; it is passed as the picker's maximum when the
     * bottle label is tapped.
     */
    public static final int MAX_BOTTLES = 24;

    /** The sheet's views. */
    public static class Binding {
        public TextView price;
        public TextView numBottles;
        public TextView errorText;
        public ProgressBar progressBar;
        public Button addToCart;
        public Button googlePay;
        public Button cancel;
    }

    public Binding binding;
    public long vintageId;
    public long wineId;
    /**
     * Read from the "source_string" argument and sent both inside the cart body and as a separate
     * argument of the add call.
     */
    public String searchTag;
    /**
     * Never assigned in this class; addToCart and loadSubtotal read its id, and onQuantityPicked
     * asks for no subtotal while the price or its id is null.
     */
    public CheckoutPrice selectedPrice;
    /**
     * Null when the "merchant" argument is absent, and then loadPrices moves no shop to the front.
     */
    public Long selectedMerchantId;
    /**
     * Starts at 1 so the label has a valid count before any pick; it is replaced by the picker's
     * choice and by each server subtotal.
     */
    public int bottleCount = 1;
    /**
     * The last count the user picked, kept apart from bottleCount, which a later subtotal may
     * overwrite.
     */
    public Integer pendingQuantity;
    /** The quantity asked for when the merchant had not enough bottles. */
    public Integer fallbackQuantity;
    /** Subtotals by bottle count. */
    public final Map<Integer, Subtotal> subtotals = new HashMap<>();
    /**
     * Set once per price load on the main thread; its observer gets null when the request was
     * unsuccessful or returned no body.
     */
    public final MutableLiveData<MerchantCheckoutPricesAndAvailability> checkoutPrices = new MutableLiveData<>();
    /** The price of the bottles picked, a quote the server refused, and whether loading failed. */
    public final MutableLiveData<Subtotal> subtotal = new MutableLiveData<>();
    /**
     * Holds the whole unsuccessful subtotal response, error body included, rather than a parsed
     * message.
     */
    public final MutableLiveData<retrofit2.Response> quoteError = new MutableLiveData<>();
    public final MutableLiveData<LoadState> loadState = new MutableLiveData<>();
    /**
     * The text showInventoryError displays; every caller sets it just before the call.
     */
    public String errorMessage;

    public static AddToCartBottomSheetFragment newInstance(Bundle extras) {
        AddToCartBottomSheetFragment fragment = new AddToCartBottomSheetFragment();
        // Copies extras into a new Bundle so the sheet owns its arguments; it reads vintage_id,
        // wine_id and source_string, and merchant when present.
        fragment.setArguments(new Bundle(extras));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_to_cart, container, false);
        binding = new Binding();
        binding.price = view.findViewById(R.id.price);
        binding.numBottles = view.findViewById(R.id.num_bottles);
        binding.errorText = view.findViewById(R.id.error_message);
        binding.progressBar = view.findViewById(R.id.progress_bar);
        binding.addToCart = view.findViewById(R.id.add_to_cart);
        binding.googlePay = view.findViewById(R.id.google_pay);
        binding.cancel = view.findViewById(R.id.cancel);

        vintageId = requireArguments().getLong("vintage_id");
        wineId = requireArguments().getLong("wine_id");
        searchTag = requireArguments().getString("source_string");
        // get() rather than getLong() keeps an absent merchant as null instead of 0, and a stored
        // value must be a Long for the cast to succeed.
        selectedMerchantId = (Long) requireArguments().get("merchant");
        showBottles();
        // The button stays disabled here; nothing in onCreateView enables it.
        binding.addToCart.setEnabled(false);
        binding.numBottles.setOnClickListener(v ->
                BaseQuantityPickerFragment.newInstance(bottleCount, MAX_BOTTLES).show(getChildFragmentManager(), "quantityPicker"));
        binding.addToCart.setOnClickListener(v -> addToCart());
        binding.cancel.setOnClickListener(v -> dismiss());
        // The observers are bound to the view's lifecycle owner, so values posted after the view
        // is destroyed reach none of them.
        checkoutPrices.observe(getViewLifecycleOwner(), new CheckoutPriceObserver(this, 0));
        subtotal.observe(getViewLifecycleOwner(), new CheckoutPriceObserver(this, 1));
        loadState.observe(getViewLifecycleOwner(), new QuoteErrorObserver(this, 0));
        quoteError.observe(getViewLifecycleOwner(), new QuoteErrorObserver(this, 1));
        loadPrices();
        return view;
    }

    void loadPrices() {
        // Country defaults to "us" and state to null when nothing is saved, and addToCart reads
        // the same two preferences.
        String country = CoreApplication.instance.getPreferences().getString("pref_key_country", "us");
        String state = CoreApplication.instance.getPreferences().getString("pref_key_state", null);
        ApiClient.getInstance().getService().getMerchantCheckoutPricesAndAvailability(vintageId, country, state).enqueue(new retrofit2.Callback<MerchantCheckoutPricesAndAvailability>() {
            @Override
            public void onResponse(retrofit2.Call<MerchantCheckoutPricesAndAvailability> call, retrofit2.Response<MerchantCheckoutPricesAndAvailability> response) {
                // A response that arrives after the sheet is detached is dropped, because the code
                // below touches views and the context.
                if (!isAdded()) {
                    return;
                }
                // Posting to the price view runs the update on the main thread, which setValue
                // requires.
                binding.price.post(() -> {
                    binding.progressBar.setVisibility(View.GONE);
                    // The observer picks the price and dismisses the sheet when there is none.
                    MerchantCheckoutPricesAndAvailability prices = response.isSuccessful() ? response.body() : null;
                    // A sheet opened for one shop hands that shop first to the observer, which takes the first shop with a price.
                    if (prices != null && prices.merchants_with_prices != null && selectedMerchantId != null) {
                        // The key is false for the chosen shop and true for the others, and false
                        // sorts first; List.sort is stable, so the other shops keep their order.
                        // For example, shops A, B and C with B chosen give keys true, false, true
                        // and the order B, A, C.
                        prices.merchants_with_prices.sort(Comparator.comparing(shop -> !selectedMerchantId.equals(shop.merchant.getId())));
                    }
                    checkoutPrices.setValue(prices);
                    // setValue notifies active observers before it returns, so a price the
                    // observer picked is already set here, and only then is Google Pay readiness
                    // checked.
                    if (selectedPrice != null) {
                        GooglePayHelper.isReadyToPay(getContext(), new GooglePayListener(AddToCartBottomSheetFragment.this, Boolean.FALSE));
                    }
                });
            }

            @Override
            public void onFailure(retrofit2.Call<MerchantCheckoutPricesAndAvailability> call, Throwable t) {
                // postValue is allowed from any thread, and the failure is left to the loadState
                // observer without touching the progress bar.
                loadState.postValue(LoadState.FAILED);
            }
        });
    }

    /** Asks the server for the price of the bottles picked. */
    void loadSubtotal(int count) {
        // Needs a selectedPrice with a non-null id; onQuantityPicked, the only caller here, checks
        // this before calling.
        ApiClient.getInstance().getService().getSubtotal(selectedPrice.id, count).enqueue(new retrofit2.Callback<Subtotal>() {
            @Override
            public void onResponse(retrofit2.Call<Subtotal> call, retrofit2.Response<Subtotal> response) {
                // A 2xx response with a body becomes the new subtotal, and any other response, a
                // 2xx with an empty body included, goes to quoteError; a network or conversion
                // failure sets loadState to FAILED instead.
                if (response.isSuccessful() && response.body() != null) {
                    subtotal.postValue(response.body());
                } else {
                    quoteError.postValue(response);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Subtotal> call, Throwable t) {
                loadState.postValue(LoadState.FAILED);
            }
        });
    }

    public void selectPrice(long priceId) {
        CheckoutPrice price = selectedPrice;
        // Redraws only when priceId matches the chosen price's id, which is unboxed for the
        // comparison after the null check. For example, currency EUR with amount 12.5 shows "EUR
        // 12.50".
        if (price != null && price.id != null && price.id == priceId) {
            binding.price.setText(String.format(Locale.US, "%s %.2f", price.currency, price.amount));
        }
    }

    /** Shows the price of the subtotal's bottles. */
    public void applySubtotal(Subtotal subtotal) {
        // The server's count replaces the local one, so a later add posts the count the quote was
        // for; the bottle label is not redrawn here.
        bottleCount = subtotal.bottleCount;
        binding.price.setText(String.format(Locale.US, "%s %.2f", subtotal.currency, subtotal.amount));
    }

    @Override
    public void onQuantityPicked(QuantityPickerBottomSheetDialogFragment dialog) {
        // bottleCount must change before showBottles and loadSubtotal read it.
        bottleCount = dialog.getQuantity();
        pendingQuantity = bottleCount;
        showBottles();
        if (selectedPrice != null && selectedPrice.id != null) {
            loadSubtotal(bottleCount);
        }
    }

    void showBottles() {
        // bottleCount both chooses the plural form and fills the format argument; in English 1
        // picks the singular form and 3 the plural.
        binding.numBottles.setText(getResources().getQuantityString(R.plurals.num_bottles, bottleCount, bottleCount));
    }

    void addToCart() {
        // Disabled while the request is in flight so a second tap cannot post the item twice;
        // every failure path enables it again, while success closes the sheet.
        binding.addToCart.setEnabled(false);
        binding.progressBar.setVisibility(View.VISIBLE);
        String country = CoreApplication.instance.getPreferences().getString("pref_key_country", "us");
        String state = CoreApplication.instance.getPreferences().getString("pref_key_state", null);
        // The body carries the chosen price id, the search tag, the vintage and the current
        // bottleCount.
        PostCartBody body = new PostCartBody(selectedPrice.id, searchTag, vintageId, bottleCount);
        ApiClient.getInstance().getService().addItemToCart(body, country, state, SessionTokens.getSessionToken(), searchTag).enqueue(new retrofit2.Callback<CartBackend>() {
            @Override
            public void onResponse(retrofit2.Call<CartBackend> call, retrofit2.Response<CartBackend> response) {
                if (!isAdded()) {
                    return;
                }
                binding.progressBar.setVisibility(View.GONE);
                // Success needs both a 2xx status and a body, since the cart id is read from the
                // body, and the return skips the error handling below.
                if (response.isSuccessful() && response.body() != null) {
                    Intent intent = new Intent(requireActivity(), ShoppingCartActivity.class);
                    intent.putExtra("ARG_SHOPPING_CART_ID", response.body().id);
                    startActivity(intent);
                    dismiss();
                    return;
                }
                ErrorResponse error = ErrorParser.parseErrorResponse(response);
                // Uses the server's message when the error body parses and carries one, otherwise
                // the generic oops text.
                errorMessage = error != null && error.getError() != null ? error.getError().getMessage() : getString(R.string.oops_error);
                showInventoryError();
                binding.addToCart.setEnabled(true);
            }

            @Override
            public void onFailure(retrofit2.Call<CartBackend> call, Throwable t) {
                // The same guard as in onResponse, so the failure is shown only while the sheet is
                // attached.
                if (isAdded()) {
                    binding.progressBar.setVisibility(View.GONE);
                    errorMessage = getString(R.string.oops_error);
                    showInventoryError();
                    binding.addToCart.setEnabled(true);
                }
            }
        });
    }

    public void showInventoryError() {
        binding.errorText.setText(errorMessage);
        binding.errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The sheet is the whole screen of its host activity.
        if (getActivity() instanceof com.soltator.activities.QuantityPickerBottomSheetActivity && !getActivity().isChangingConfigurations()) {
            getActivity().finish();
        }
    }
}
