/*
 * Full-screen prompt about one wine, with a staggered entrance animation and a positive and a
 * negative button whose actions live in PositiveClickListener and NegativeClickListener. It reads
 * the wine from the launching intent, either as a serialized BandItem or by vintage id from the
 * local database. It shows the large bottle image, or else the label, and holds the enter
 * transition until that image has loaded or failed. It also fetches the vintage's details from the
 * API and stores them. It lets the user open SignalPriceRangeSelectorActivity and closes itself
 * when that screen answers OK.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Explode;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.transition.Visibility;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.TopListInclude;
import com.soltator.views.PicassoHelper;

import database.DaoProvider;

import listeners.NegativeClickListener;
import listeners.PositiveClickListener;
import pricerange.PriceRangeRepository;

import api.ApiClient;

import retrofit2.Call;
import retrofit2.Response;

import supercard.SuperCard.BandItem;

import transitions.VisibilityTransition;

import app.navigation.VintageMapper;

public class SignalsActivity extends BaseActivity
{
	public static final int defaultValue = 0;

	@Override public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signals);
		final ImageView bottle = findViewById(R.id.perfect_bottle);
		final ImageView labelImage = findViewById(R.id.label_image);

		final View positiveButton = findViewById(R.id.positive);
		final View negativeButton = findViewById(R.id.negative);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(R.drawable.ic_close_smoke_24dp);
		}
		// The usual price per bottle, once the user has given one (taste-profile questionnaire).
		final View usualPrice = findViewById(R.id.usual_price);
		// The usual-price entry is shown only when a price range is stored, since the selector
		// builds its slider from that range.
		usualPrice.setVisibility(PriceRangeRepository.getPriceRange() != null ? View.VISIBLE : View.GONE);
		// Request code 9003 is matched again in onActivityResult.
		usualPrice.setOnClickListener(v -> startActivityForResult(new Intent(this, SignalPriceRangeSelectorActivity.class), 9003));

		//noinspection ConstantConditions
		final Bundle extras = getIntent().getExtras();

		// The super_card_model key must be present, even if its value is null; without the key the
		// screen closes at once.
		if (extras == null || !extras.containsKey("super_card_model"))
		{
			supportFinishAfterTransition();
			return;
		}
		final BandItem bandItem = (BandItem)extras.getSerializable("super_card_model");

		// -1 stands for an id that was not passed in the extras.
		final long vintageId = extras.getLong("VINTAGE_ID", -1L);
		final long wineId = extras.getLong("wine_id", -1L);
		final long priceId = extras.getLong("price_id", -1L);
		final String uuid = extras.getString("UUID", null);
		final String bandType = extras.getString("BAND_TYPE", null);

		// With neither a BandItem nor a vintage id there is no wine to show, so the screen closes
		// before any transition is set up.
		if (bandItem == null && vintageId == -1)
		{
			supportFinishAfterTransition();
			return;
		}

		// The stored vintage is used for images only when no BandItem was given, because a
		// BandItem's own vintage takes precedence.
		Vintage vintage = DaoProvider.vintageDao().load(vintageId);

		TransitionSet enterSet = new TransitionSet();
		// Each child runs 400 ms. The circle, the negative button and the positive button start at
		// 0, 200 and 400 ms, so they pop in one after another.
		enterSet.setDuration(400);

		final Visibility circle = new VisibilityTransition();
		circle.addTarget(R.id.center_circle);
		circle.setInterpolator(new AnticipateOvershootInterpolator());
		enterSet.addTransition(circle);

		final Visibility negative = new VisibilityTransition();
		negative.addTarget(R.id.negative);
		negative.setStartDelay(200);
		negative.setInterpolator(new OvershootInterpolator());
		enterSet.addTransition(negative);

		final Visibility extraButton = new VisibilityTransition();
		extraButton.addTarget(R.id.positive);
		extraButton.setStartDelay(400);
		extraButton.setInterpolator(new OvershootInterpolator());
		enterSet.addTransition(extraButton);

		Fade message = new Fade();
		message.addTarget(R.id.message);
		enterSet.addTransition(message);

		getWindow().setEnterTransition(enterSet);

		// On return, the circle shrinks away, the message fades out and both buttons fly off with
		// an Explode.
		TransitionSet returnSet = new TransitionSet();

		VisibilityTransition returnCircle = new VisibilityTransition(Visibility.MODE_OUT);
		returnCircle.addTarget(R.id.center_circle);
		returnCircle.setInterpolator(new AccelerateInterpolator());
		returnSet.addTransition(returnCircle);

		Fade returnMessage = new Fade(Visibility.MODE_OUT);
		returnMessage.addTarget(R.id.message);
		returnSet.addTransition(returnMessage);

		final Explode returnButtons = new Explode();
		returnButtons.addTarget(R.id.positive);
		returnButtons.addTarget(R.id.negative);
		returnSet.addTransition(returnButtons);

		getWindow().setReturnTransition(returnSet);

		// The enter transition waits for the image request. Every branch below calls
		// startPostponedEnterTransition, on success and on error alike, so the transition is
		// released whatever the outcome.
		supportPostponeEnterTransition();

		// A BandItem supplies its own large bottle URL; otherwise the URL comes from the stored
		// vintage.
		final Uri url = bandItem != null ? bandItem.vintage.image.variations.bottle_large : VintageMapper.getLargeBottleImage(vintage);

		if (url != null)
		{
			RequestCreator imageRequest = Picasso.get().load(url);
			imageRequest.noFade();
			imageRequest.fit();
			imageRequest.centerInside();
			imageRequest.into(bottle, new Callback()
			{
				@Override public void onSuccess()
				{
					startPostponedEnterTransition();
				}

				@Override public void onError(final Exception e)
				{
					startPostponedEnterTransition();
				}
			});
		}
		else
		{
			// Without a bottle image, the label takes the bottle's place. It is cropped with a
			// white border and shows a placeholder while loading and on error.
			if (VintageMapper.getLabelImageUri(vintage) != null)
			{
				bottle.setVisibility(View.GONE);
				labelImage.setVisibility(View.VISIBLE);
				RequestCreator imageRequest = Picasso.get().load(VintageMapper.getLabelImageUri(vintage));
				imageRequest.placeholder(R.drawable.thumbnail_placeholder);
				imageRequest.noFade();
				imageRequest.error(R.drawable.thumbnail_placeholder);
				imageRequest.fit();
				imageRequest.centerCrop();
				imageRequest.transform(PicassoHelper.whiteBorderTransformation);
				imageRequest.into(labelImage, new Callback()
				{
					@Override public void onSuccess()
					{
						startPostponedEnterTransition();
					}

					@Override public void onError(final Exception e)
					{
						startPostponedEnterTransition();
					}
				});
			}
			else
			{
				startPostponedEnterTransition();
			}
		}
		// Both listeners receive the wine's identifiers from the extras, and only the negative one
		// also receives the vintage id.
		View.OnClickListener negativeListener = new NegativeClickListener(this, bandItem, vintageId, wineId, priceId, uuid, bandType);
		negativeButton.setOnClickListener(negativeListener);

		View.OnClickListener positiveListener = new PositiveClickListener(this, bandType, bandItem, priceId, wineId, uuid);
		positiveButton.setOnClickListener(positiveListener);

		final ApiClient restApi = ApiClient.getInstance();

		// The id sent is the BandItem vintage's id when there is a BandItem, else the VINTAGE_ID
		// extra. pref_key_state is passed along, or null when it is not stored. A successful body
		// is saved through VintageMapper.saveVintage. Failures and error responses are ignored,
		// and this screen is not refreshed from the result.
		restApi.getApi().getVintageDetails(
				String.valueOf(bandItem != null ? bandItem.vintage.getId() : vintageId),
				true,
				TopListInclude.reference,
				true,
				null, null,
				CoreApplication.instance.getPreferences().getString("pref_key_state", null))
				.enqueue(new retrofit2.Callback<VintageBackend>()
				{
					@Override public void onResponse(final Call<VintageBackend> call, final Response<VintageBackend> response)
					{
						if (response.isSuccessful())
							VintageMapper.saveVintage(response.body(), false);
					}

					@Override public void onFailure(final Call<VintageBackend> call, final Throwable t) { }
				});
	}

	@Override public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		// An OK from the price selector means the range was saved, so this prompt closes as well.
		// Any other result goes to the default handling.
		if (requestCode == 9003 && resultCode == RESULT_OK)
		{
			supportFinishAfterTransition();
		}
		else
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override public boolean onOptionsItemSelected(final MenuItem item)
	{
		// The close icon arrives as the Up item and finishes with the return transition, and super
		// is still called afterwards.
		if (item.getItemId() == android.R.id.home)
		{
			supportFinishAfterTransition();
		}
		return super.onOptionsItemSelected(item);
	}
}
