/*
 * Searchable list of wine styles grouped under country headers with flags, with a no-results view
 * and a Done menu action. The adapter is built over a rated cursor for the single WINE_STYLE type
 * together with the locale's style rows. The section-header decoration reads that same cursor to
 * find where each country group begins. Typing filters the adapter, and a data observer switches
 * between the list and the no-results view. The query survives recreation through the saved
 * instance state, and picking a row opens a style screen for its id.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.MenuItem;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.merchandising.StyleSearchAdapter;

import analytics.Analytics;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;
import com.soltator.models.ColorSet;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import decorations.DividerDecoration;
import decorations.SectionHeaderDecoration;

import java.util.Collections;
import java.util.List;

import listeners.DoneMenuClickListener;

import repository.WineStyleRepository;

import rows.RegionRow;

import styles.WineStyleType;

import app.navigation.SqlConstants;

public class StyleBrowserActivity extends BaseActivity implements StyleSearchAdapter.StyleClickListener
{
	public static final int defaultValue = 0;
	public ObjectTypeId objectType;
	public RecyclerView recyclerView;
	public TextView subtitleView;
	public Group noResultsGroup;
	public StyleSearchAdapter adapter;
	public SearchView searchView;

	@Override public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_style_browser);
		final ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null)
			supportActionBar.setElevation(0);

		final Toolbar toolbar = findViewById(R.id.toolbar);
		final MenuItem menuItem = toolbar.getMenu().findItem(R.id.action_done);
		menuItem.setOnMenuItemClickListener(new DoneMenuClickListener(StyleBrowserActivity.this));
		ViewUtils.setActionBarTypeface(this, toolbar);

		// Any object type other than STYLE closes the screen before anything is set up, so the
		// view fields below stay null in that case.
		objectType = (ObjectTypeId)getIntent().getSerializableExtra("object_type");

		if (!ObjectTypeId.STYLE.equals(objectType))
		{
			supportFinishAfterTransition();
			return;
		}
		Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_TASTE_ACTION,
				"Action", "See all",
				"Tab", "Styles"
		);
		// cachedQuery is static adapter state shared across instances, and it is cleared before
		// the adapter below is built.
		StyleSearchAdapter.cachedQuery = null;
		final List<RegionRow> styles;
		final WineStyleType wineStyleType = WineStyleType.WINE_STYLE;
		styles = WineStyleRepository.getWineStyles(CoreApplication.getLocale());
		final List<WineStyleType> typeList = Collections.singletonList(wineStyleType);
		Cursor cursor = StyleSearchAdapter.buildRatedCursor(typeList);
		adapter = new StyleSearchAdapter(cursor,this,true, wineStyleType, styles);


		recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setAdapter(adapter);

		final int region_header_top_height = getResources().getDimensionPixelSize(R.dimen.section_header_top_height);
		final SectionHeaderDecoration sectionItemDecoration = new SectionHeaderDecoration(region_header_top_height, true, new SectionHeaderDecoration.SectionCallback()
		{
			// Column 6 of the adapter's cursor holds the country code used for grouping.
			@Override public boolean isHeader(final int position)
			{
				// The cursor is shared with the adapter, so its position is saved and restored
				// around each lookup. A row starts a group when it is first or when its country
				// differs from the row before. For example, with countries FR, FR, IT at positions
				// 0 to 2, positions 0 and 2 are headers.
				if (position == RecyclerView.NO_POSITION) return false;
				final Cursor cursor = adapter.cursor;
				final int originalPosition = cursor.getPosition();
				cursor.moveToPosition(position);
				final String country = cursor.getString(6);

				String previousCountry = country;
				if(!cursor.isFirst())
				{
					cursor.moveToPrevious();
					previousCountry = cursor.getString(6);
				}
				cursor.moveToPosition(originalPosition);
				return position == 0 || !country.equals(previousCountry);
			}

			@Override public SpannableString getHeaderText(final int position)
			{
				if (position == RecyclerView.NO_POSITION) return new SpannableString("");
				final Cursor cursor = adapter.cursor;
				final int originalPosition = cursor.getPosition();
				cursor.moveToPosition(position);
				final String country = cursor.getString(6);
				cursor.moveToPosition(originalPosition);

				SpannableString headerText = new SpannableString("");
				// A row with no country gets an empty header.
				if (country != null)
				{
					if(objectType == ObjectTypeId.STYLE)
					{
						// Two leading spaces make room for the flag: the ImageSpan below covers
						// the first character, and the second space separates the flag from the
						// text.
						headerText = new SpannableString("  " + getString(R.string.styles_from_country, SqlConstants.getCountryName(country)));
					}
					final Drawable flagDrawable = ViewUtils.getCountryFlagDrawable(getBaseContext(), country);
					// An ImageSpan draws its drawable within the drawable's bounds, so those
					// bounds are set to the flag's intrinsic size first.
					flagDrawable.setBounds(
							0,
							0,
							flagDrawable.getIntrinsicWidth(),
							flagDrawable.getIntrinsicHeight());
					final ImageSpan imageSpan = new ImageSpan(flagDrawable, ImageSpan.ALIGN_CENTER);
					headerText.setSpan(imageSpan,0,1,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				}

				return headerText;
			}

			@Override public int getHeaderHeight(final int position)
			{
				return 0;
			}

			@Override public ColorSet getHeaderColorSet(final int position)
			{
				return null;
			}
		}, R.layout.list_item_taste_profile_search_section_text);

		recyclerView.addItemDecoration(sectionItemDecoration);

		// The divider uses the glass backdrop drawable in place of the default divider.
		final DividerDecoration dividerDecoration = new DividerDecoration(this, 1);
		dividerDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.glass_backdrop_divider));
		recyclerView.addItemDecoration(dividerDecoration);

		searchView = findViewById(R.id.taste_profile_search);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener(){

			@Override public boolean onQueryTextChange(String newText)
			{
				// Each change is trimmed and sent to the adapter's filter. Submitting runs the
				// same path, and returning true marks the event as handled.
				adapter.filter.filter(newText.trim());
				return true;
			}

			@Override public boolean onQueryTextSubmit(String query)
			{
				onQueryTextChange(query);
				return true;
			}
		});

		subtitleView = findViewById(R.id.subtitle);
		noResultsGroup = findViewById(R.id.no_results_group);
		adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
		{
			@Override public void onChanged()
			{
				// An empty result hides the list and shows a message quoting the raw, untrimmed
				// query.
				if(adapter.getItemCount() == 0)
				{
					AnimationUtils.hideView(recyclerView);
					subtitleView.setText(getString(R.string.we_salute_your_narrow_taste_but_cant_find_anything_matching_x, searchView.getQuery()));
					AnimationUtils.showView(noResultsGroup);
				}
				else
				{
					AnimationUtils.showView(recyclerView);
					AnimationUtils.hideView(noResultsGroup);
				}
			}
		});

		// Restores the query stored under the same key in onSaveInstanceState. The false argument
		// sets the text without submitting it.
		if(savedInstanceState != null)
			searchView.setQuery(savedInstanceState.getString("text searched"), false);
	}

	@Override public void onResume()
	{
		super.onResume();
		// searchView is null when onCreate returned early for a non-style type. Clearing focus
		// keeps the search field from holding focus when the screen comes back.
		if (searchView != null)
		{
			searchView.clearFocus();
		}
	}

	@Override public void onSaveInstanceState(final Bundle outState)
	{
		outState.putString("text searched", searchView.getQuery().toString());
		super.onSaveInstanceState(outState);
	}

	/**
	 * Opens the detail page of the selected style after a short delay.
	 * @param styleRow - RegionRow object, or null for a style page
	 */
	@Override public void onStyleSelected(RegionRow styleRow, long id)
	{
		// Only style browsing opens a screen. A null row leads to the style page screen and a row
		// to the style detail screen, and both receive the id as object_id.
		if (objectType == ObjectTypeId.STYLE)
		{
			final Intent intent;
			if (styleRow == null)
				intent = new Intent(this, StylePageDetailActivity.class);
			else
				intent = new Intent(this, StyleDetailActivity.class);

			intent.putExtra("object_id", id);
			recyclerView.postDelayed(() -> startActivity(intent), 200);
		}
	}
}
