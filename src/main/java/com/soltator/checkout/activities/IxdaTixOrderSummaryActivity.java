package com.soltator.checkout.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.SetupIntentResult;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.fragments.PickerFragment;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixOptions;
import com.soltator.jsonModels.IxdaTixPayment;
import com.soltator.jsonModels.address.Prefill;
import com.soltator.restmanager.jsonModels.MixedCase;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

import address.AddressResult;
import api.ApiClient;
import app.dispatch3.TaskRunnable;
import app.feed.handlers.CallbackHandler;
import app.listeners2.ScrollOrRefreshRunnable;
import app.tasks.BackgroundTaskRunner;
import checkout.StripeHelper;
import ixdatix.AddressBinder;
import soltator.web.app.R;

/**
 * The last step of joining the wine club (extras "wine_club_id", the chosen option's index
 * "selected_wine_club_option_index" and the previewed "mixed_case"): the club, the chosen option
 * and the payment method the subscription is paid with. The club and the user's payment method
 * are loaded by BackgroundTaskRunner case 13; subscribe asks the shipping and billing addresses
 * (formData.prefill) first, then sets up the card with Stripe, and the setup's result subscribes
 * through TaskRunnable case 6 (SetupIntentCallback).
 */
public class IxdaTixOrderSummaryActivity extends BaseActivity {
    public static final int REQUEST_CODE = 7654;

    public long ixdaTixId;
    public IxdaTix ixdaTix;
    public IxdaTixPayment ixdaTixPayment;
    public IxdaTixOptions clubOptions;
    public int selectedOptionIndex;
    public MixedCase mixedCase;
    public final FormData formData = new FormData();
    public Binding binding;
    public StripeHelper stripeHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_club_order_summary);
        binding = new Binding(findViewById(R.id.options_list));
        ixdaTixId = getIntent().getLongExtra("wine_club_id", 0);
        selectedOptionIndex = getIntent().getIntExtra("selected_wine_club_option_index", 0);
        mixedCase = (MixedCase) getIntent().getSerializableExtra("mixed_case");
        stripeHelper = new StripeHelper(this);
        findViewById(R.id.shipping_address).setOnClickListener(v -> editAddress(formData.prefill.shipping, 1003));
        findViewById(R.id.billing_address).setOnClickListener(v -> editAddress(formData.prefill.billing, 1004));
        // The addresses are asked first; the card is set up once the payment method has loaded.
        findViewById(R.id.subscribe).setOnClickListener(v -> {
            if (formData.prefill.shipping == null) {
                editAddress(null, 1003);
            } else if (formData.prefill.billing == null) {
                editAddress(null, 1004);
            } else if (ixdaTixPayment != null) {
                stripeHelper.stripe.confirmSetupIntent(this, ixdaTixPayment.setupintentId);
            }
        });
        new Thread(new BackgroundTaskRunner(this, 13)).start();
    }

    /** Opens the address form on the address given so far, else on the user's country. */
    public void editAddress(Prefill.Entry entry, int requestCode) {
        AddressResult current = new AddressResult();
        current.address = entry != null ? entry.address : new HashMap<>(Collections.singletonMap("country", ApiClient.getCountryCode()));
        startActivityForResult(new Intent(this, AddressFinderActivity.class).putExtra("ARG_ADDRESS_INTENT_DATA", current), requestCode);
    }

    /** The shipping (1003) or billing (1004) address the form hands back is the one the subscription takes. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1003 || requestCode == 1004) && resultCode == RESULT_OK && data != null) {
            Prefill.Entry entry = new Prefill.Entry();
            entry.address = new LinkedHashMap<>(((AddressResult) data.getSerializableExtra("ARG_ADDRESS_INTENT_DATA")).address);
            if (requestCode == 1003) {
                formData.prefill.shipping = entry;
            } else {
                formData.prefill.billing = entry;
            }
            ((TextView) findViewById(requestCode == 1003 ? R.id.shipping_address : R.id.billing_address)).setText(AddressBinder.addressText(entry.address));
            return;
        }
        stripeHelper.stripe.onSetupResult(requestCode, data, new SetupIntentCallback(this));
    }

    /** Shows the loaded club with the chosen option, which its options list scrolls to. */
    public void bindClub() {
        ((TextView) findViewById(R.id.title)).setText(ixdaTix.name);
        if (ixdaTix.options != null && selectedOptionIndex < ixdaTix.options.size()) {
            selectPosition(selectedOptionIndex);
            binding.recyclerView.setAdapter(new OptionsAdapter(this, new CallbackHandler(this, 0)));
            binding.recyclerView.post(new ScrollOrRefreshRunnable(this, selectedOptionIndex, 0));
        }
    }

    /** The option at the position of the club's options becomes the chosen one. */
    public void selectPosition(int position) {
        selectedOptionIndex = position;
        clubOptions = ixdaTix.options.get(position);
        ((TextView) findViewById(R.id.option_text)).setText(getString(R.string.wine_club_option_bottles, clubOptions.bottleCount));
    }

    /** Forgets the payment method and loads it again, so the next try sets up its card anew. */
    public void resetPayment() {
        ixdaTixPayment = null;
        new Thread(new BackgroundTaskRunner(this, 13)).start();
    }

    /** The club's options, the chosen one checked; a tap tells the listener its position. */
    public static class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final IxdaTixOrderSummaryActivity activity;
        public final PickerFragment.Listener listener;

        public OptionsAdapter(IxdaTixOrderSummaryActivity activity, PickerFragment.Listener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CheckedTextView row = (CheckedTextView) holder.itemView;
            row.setText(activity.getString(R.string.wine_club_option_bottles, activity.ixdaTix.options.get(position).bottleCount));
            row.setChecked(position == activity.selectedOptionIndex);
            row.setOnClickListener(v -> {
                listener.onPositionSelected(holder.getAdapterPosition());
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return activity.ixdaTix.options.size();
        }
    }

    /** The views of the screen that ScrollOrRefreshRunnable works on: the list of the club's options. */
    public static class Binding {
        public final RecyclerView recyclerView;

        public Binding(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }
    }

    /** The addresses the subscription ships to and bills. */
    public static class FormData {
        public Prefill prefill = new Prefill();
    }

    /** The screen a card setup's result belongs to. */
    public static class SetupIntentCallback implements ApiResultCallback<SetupIntentResult> {
        public final IxdaTixOrderSummaryActivity outer;

        public SetupIntentCallback(IxdaTixOrderSummaryActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onSuccess(SetupIntentResult result) {
            outer.runOnUiThread(new TaskRunnable(this, result, 6));
        }

        @Override
        public void onError(Exception e) {
            outer.resetPayment();
            CoreApplication.showError(e.getLocalizedMessage());
        }
    }
}
