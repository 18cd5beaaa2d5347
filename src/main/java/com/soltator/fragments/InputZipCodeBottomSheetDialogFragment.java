/*
 * A bottom sheet that asks for a zip code and shapes its input field from the address format the
 * API returns for the country. onAttach requires the context to be an IGPayHelper, and onCreate
 * reads the country, source, model and cart id from the arguments and tracks the sheet being
 * shown. setupDialog inflates the layout and then fetches the format asynchronously; the OK button
 * gets a listener only when the zip field has a mask. lookupZipCode shows the progress container
 * and hands the entered value to AddressLookup with a ZipLookupCallback. Dismissing the sheet
 * finishes its activity.
 */
package com.soltator.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import analytics.Analytics;

import api.ApiClient;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Field;
import com.soltator.views.R;

import helpers.AddressLookup;

import interfaces.IGPayHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import app.listeners2.MultiClickListener;

import kotlin.collections.CollectionsKt;

public class InputZipCodeBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public TextInputLayout zipLayout;
    public String countryCode;
    public View progressBarContainer;
    public String source;
    public AddressFormat addressFormat;
    public ZipCodeRequest.ZipCodeModel model;
    public boolean fromPill;
    public Long shoppingCartId;
    public IGPayHelper payHelper;

    @Override public void onAttach(Context context) {
        try {
            payHelper = (IGPayHelper) context;
        } catch (ClassCastException e) {
            // Rethrown with a clearer message, so attaching to a host without IGPayHelper fails at
            // once instead of at a later use.
            throw new ClassCastException("activity must implement IGPayHelper");
        }
        super.onAttach(context);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.InputZipBottomSheetDialogTransparentBackground);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("arg_model")) {
                model = (ZipCodeRequest.ZipCodeModel) getArguments().getSerializable("arg_model");
            }
            // Missing keys leave countryCode and source null, and a null countryCode is still
            // passed to getAddressFormat below.
            countryCode = arguments.getString("countryCode", null);
            source = arguments.getString("source", null);
            fromPill = arguments.getBoolean("ARG_FROM_PILL", false);
            if (arguments.containsKey("ARG_SHOPPING_CART_ID")) {
                // shoppingCartId stays null rather than 0 when the key is absent, so an absent
                // cart can be told apart from an id of 0.
                shoppingCartId = arguments.getLong("ARG_SHOPPING_CART_ID");
            }
        }

        Analytics.getInstance().track(Analytics.AnalyticsEvent.ZIP_CODE_REQUEST_SHOW, "Source", source);
    }

    @Override public void onDismiss(DialogInterface dialog) {
        if (getActivity() != null) {
            // Closing the sheet by any route also closes the hosting activity. getActivity is null
            // once the sheet is detached, hence the check.
            getActivity().finish();
        }
        super.onDismiss(dialog);
    }

    @SuppressLint("RestrictedApi") @Override public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View rootView = View.inflate(getContext(), R.layout.input_zip_code_bottom_sheet_dialog_fragment, null);
        dialog.setContentView(rootView);
        progressBarContainer = rootView.findViewById(R.id.progress_bar_container);
        zipLayout = rootView.findViewById(R.id.zip_til);
        zipLayout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(zipLayout.getContext(), R.color.ruby_bold)));

        // The request runs asynchronously, so the OK button has no click listener until a
        // successful response with a masked zip field arrives. A failed call, or a format without
        // a zip mask, leaves the button without one.
        ApiClient.getInstance().getService()
                .getAddressFormat(countryCode)
                .enqueue(new retrofit2.Callback<AddressFormat>() {
                    @Override public void onResponse(retrofit2.Call<AddressFormat> call, Response<AddressFormat> response) {
                        if (response.isSuccessful()) {
                            addressFormat = response.body();
                            if (addressFormat != null
                                    && addressFormat.fields != null
                                    && addressFormat.fields.containsKey("zip")
                            ) {
                                Field field = addressFormat.fields.get("zip");
                                if (field != null && !TextUtils.isEmpty(field.mask)) {
                                    // max_length is optional, and without it the field accepts any
                                    // length.
                                    if (field.max_length != null) {
                                        zipLayout.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(field.max_length)});
                                    }

                                    String mask = field.mask;
                                    // Each X in the mask becomes a slot: [_] by default, or [0]
                                    // for phone and numerical fields, which also get the phone
                                    // keypad. For example, the mask XXXXX becomes [0][0][0][0][0]
                                    // for a numerical field.
                                    String padding = "[_]";
                                    if (Field.Type.PHONE.equals(field.type) || Field.Type.NUMERICAL.equals(field.type)) {
                                        zipLayout.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
                                        padding = "[0]";
                                    }

                                    mask = mask.replaceAll("X", padding);
                                    ArrayList rulesMap = k3.h_2.c(mask);
                                    EditText editText = zipLayout.getEditText();
                                    android.support.v4.media.d_2 handler = android.support.v4.media.d_2.a;
                                    List notations = CollectionsKt.emptyList();
                                    me.a_2 maskWatcher = new me.a_2(mask, rulesMap, notations, 1, true, false,
                                            editText, null, handler, false, 512);
                                    // The same watcher is attached both as the text listener and
                                    // as the focus listener of the field.
                                    editText.addTextChangedListener(maskWatcher);
                                    editText.setOnFocusChangeListener(maskWatcher);

                                    rootView.findViewById(R.id.ok).setOnClickListener(new MultiClickListener(new ContinueListener(InputZipCodeBottomSheetDialogFragment.this), field, 12));
                                }
                            }
                        }
                    }

                    @Override public void onFailure(retrofit2.Call<AddressFormat> call, Throwable t) {
                    }
                });
    }

    /** The OK button's listener target: the sheet it belongs to. */
    public static class ContinueListener {
        /**
         * A strong reference to the sheet, kept for as long as the OK button's listener lives.
         */
        public final InputZipCodeBottomSheetDialogFragment outer;

        public ContinueListener(InputZipCodeBottomSheetDialogFragment outer) {
            this.outer = outer;
        }
    }

    public static void lookupZipCode(InputZipCodeBottomSheetDialogFragment ctx, String zipValue) {
        // Skips the lookup once the activity is gone or finishing. progressBarContainer must
        // already have been set by setupDialog, or this line throws.
        if (ctx.getActivity() != null && !ctx.getActivity().isFinishing()) {
            ctx.progressBarContainer.setVisibility(View.VISIBLE);
            AddressLookup.lookup(ctx.getActivity(),
                    "zip",
                    zipValue,
                    ctx.countryCode,
                    new ZipLookupCallback(ctx, zipValue));
        }
    }
}
