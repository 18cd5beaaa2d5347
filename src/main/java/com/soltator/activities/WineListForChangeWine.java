package com.soltator.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.j0_2;

import com.google.android.play.core.assetpacks.y0_2;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.requestbodies.CreateNewVintageBody;
import com.soltator.restmanager.jsonModels.SearchWines;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;
import com.squareup.picasso.RequestCreator;

import app.navigation.MarketSection;
import app.navigation.CommentSaver;
import app.navigation.ScanScreenBuilder;
import app.navigation.VintageMapper;

import adapters.SearchListAdapter;
import adapters.WineListAdapter;

import callbacks.WineryWinesCallback;
import callbacks.WineItemClickListener;
import callbacks.VintageSearchCallback;

import changes.UserVintageChangedEvent;

import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;

import database.DaoProvider;

import analytics.Analytics.AnalyticsEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.images.ImageLoader;

import org.json.JSONObject;

import soltator.web.app.R;

/**
 * Lets the user pick a different wine for a user vintage or a label scan. The list comes from the
 * winery's wines or from a search.
 */
public class WineListForChangeWine extends BaseFragmentActivity implements View.OnClickListener
{
	public static final int DEFAULT_CODE = 0;
	/**
	 * Search results are grouped by wine type. countWines sums the group sizes, so groups of 3 and
	 * 2 give 5.
	 */
	public final List<Map.Entry<WineType, List<SearchWines>>> wineGroups = new ArrayList<>();
	public String fromSource = null;
	public WineListAdapter wineAdapter;
	public ListView wineListView;
	public TextView noWineMatchText;
	public SearchListAdapter listAdapter;
	public ProgressBar progressBar;
	public TextView tryAgainText;
	public View addWineFooter;
	public Long vintageId;
	public ViewGroup offlineScreen;
	public TextView errorMessage;
	public long wineId;
	public SearchView searchView;
	public long labelId;
	public ImageView headerImage;
	public UserVintage userVintage;
	public LabelScan labelScan;
	public Vintage vintage;

	@Override
	public void onFacebookLogin(JSONObject userObject, boolean signin) {}

	public final int countWines()
	{
		int wineCount = 0;

		for (Map.Entry<WineType, List<SearchWines>> wineGroup : wineGroups)
		{
			wineCount += wineGroup.getValue().size();
		}
		return wineCount;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK (-1) is handled. Request code 1 comes from AddWineActivity, and its data
		// is passed straight back to the caller.
		if (resultCode == RESULT_OK)
			if (requestCode == 1)
			{
				setResult(RESULT_OK, data);
				supportFinishAfterTransition();
			}
			else if (requestCode == 2)
			{
				if (vintage != null)
				{
					if (userVintage != null)
					{
						Log.w("WineListForChangeWine", "SEARCH");
						analytics.trackEvent(AnalyticsEvent.WINE_EDIT_CHOSEN_WINE, "From", "Search", "Previous vintage id",
								userVintage.getVintage_id(), "New Vintage id", vintage.getId(), "List length", countWines());
						userVintage.setLocal_vintage(vintage);
						userVintage.update();
						if (userVintage.getLocal_corrections() != null)
						{
							// The local id is read before the corrections are deleted and written
							// back afterwards, so it survives the reset.
							long userVintageId = userVintage.getLocal_id();
							userVintage.getLocal_corrections().delete();
							userVintage.setLocal_corrections(null);
							userVintage.setLocal_id(userVintageId);
						}
					}

					if (labelScan != null)
					{
						labelScan.setVintage_id(vintage.getId());
						labelScan.update();
					}
					// From CaptureCameraActivity, a vintage for the chosen wine and year is
					// created on the server. Any other source returns the choice as the result
					// instead.
					if (!TextUtils.isEmpty(fromSource) && fromSource.equalsIgnoreCase("CaptureCameraActivity"))
					{
						apiService.createNewVintage(vintage.getWine_id(), data.getStringExtra("vintage_year"), new CreateNewVintageBody())
								.enqueue(new Callback<VintageBackend>()
						{
							@Override
							public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response)
							{
								MarketSection marketSection = MarketSection.SCAN;
								if (response.isSuccessful())
								{
									// This local vintage, the server response, shadows the field.
									// WineListForChangeWine.this.vintage is the chosen vintage.
									VintageBackend vintage = response.body();
									if (vintage != null)
									{
										VintageMapper.saveVintage(vintage, false);

										// A server vintage without a wine takes the local wine of
										// the chosen vintage.
										if (vintage.wine == null)
										{
											vintage.setLocal_wine(WineListForChangeWine.this.vintage.getLocal_wine());
											vintage.update();
										}

										if (labelScan != null)
										{
											// The label scan points to the chosen vintage, not to
											// the server response.
											labelScan.setVintage(WineListForChangeWine.this.vintage);
											labelScan.update();
										}
										// With a user vintage, the scan screen opens for it.
										// Otherwise it opens by vintage id. Both use
										// MarketSection.SCAN.
										if (userVintage != null)
										{
											userVintage.setLocal_vintage(vintage);
											userVintage.update();
											eventBus.post(new UserVintageChangedEvent(userVintage));

											ScanScreenBuilder scanScreenBuilder = new ScanScreenBuilder(WineListForChangeWine.this);
											scanScreenBuilder.setUserVintage(userVintage);
											scanScreenBuilder.source = marketSection;
											scanScreenBuilder.start();
										}
										else
										{
											ScanScreenBuilder scanScreenBuilder = new ScanScreenBuilder(WineListForChangeWine.this);
											scanScreenBuilder.setVintageId(vintage.getId());
											scanScreenBuilder.source = marketSection;
											scanScreenBuilder.start();
										}
									}
								}
							}

							// An unsuccessful response is ignored and the screen stays open; a
							// failure shows the offline screen.
							@Override
							public void onFailure(Call<VintageBackend> call, Throwable t)
							{
								offlineScreen.setVisibility(View.VISIBLE);
							}
						});
					}
					else
					{
						Intent returnIntent = new Intent();
						returnIntent.putExtra("vintage_year", data.getStringExtra("vintage_year"));
						returnIntent.putExtra("VINTAGE_ID", vintage.getId());

						if (vintage.getLocal_wine() != null)
						{
							returnIntent.putExtra("wine_id", vintage.getLocal_wine().getId());
							returnIntent.putExtra("wine_name", vintage.getLocal_wine().getName());
							returnIntent.putExtra("wine_type", vintage.getLocal_wine().getType_id());
							Region region = vintage.getLocal_wine().getLocal_region();
							if (region != null)
							{
								returnIntent.putExtra("wine_country", region.getCountry());
								returnIntent.putExtra("region", region.getName());
							}
						}
						setResult(RESULT_OK, returnIntent);
						supportFinishAfterTransition();
					}
				}
				else if (wineId != 0L)
				{
					Intent returnIntent = new Intent();
					returnIntent.putExtra("wine_id", wineId);
					returnIntent.putExtra("List Length", countWines());
					returnIntent.putExtra("vintage_year", data.getStringExtra("vintage_year"));
					// From CaptureCameraActivity no result is set here and the screen stays open.
					if (TextUtils.isEmpty(fromSource) || !fromSource.equalsIgnoreCase("CaptureCameraActivity"))
					{
						returnIntent.putExtra("vintage_year", data.getStringExtra("vintage_year"));
						setResult(RESULT_OK, returnIntent);
						supportFinishAfterTransition();
					}
				}
				else
				{
					// RESULT_CANCELED is returned when neither a vintage nor a wine id is
					// known.
					setResult(RESULT_CANCELED);
					supportFinishAfterTransition();
				}
			}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onClick(View view)
	{
		// This listener is only on the add-wine footer. The footer is added only when userVintage
		// and its id are non-null.
		Intent intent = new Intent(this, AddWineActivity.class);
		intent.putExtra("local_wine_id", userVintage.getLocal_id());
		analytics.trackEvent(AnalyticsEvent.WINE_EDIT_ADD_WINE, "Vintage id", vintageId);
		startActivityForResult(intent, 1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_winelist);

		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			// A label's vintage id is used only if none is set yet. A user vintage read later
			// overrides it.
			if (extras.containsKey("local_label_id"))
			{
				labelId = extras.getLong("local_label_id", 0L);
				labelScan = DaoProvider.getLabelScanDao().load(labelId);

				if (vintageId == null)
				{
					if (labelScan != null)
					{
						vintageId = labelScan.getVintage_id();
					}
				}
			}

			if (extras.containsKey("LOCAL_USER_VINTAGE_ID"))
			{
				long userVintageId = extras.getLong("LOCAL_USER_VINTAGE_ID", 0L);
				userVintage = DaoProvider.getUserVintageDao().load(userVintageId);

				if (userVintage != null)
				{
					vintageId = userVintage.getVintage_id();
				}
			}
			else
			{
				// Without LOCAL_USER_VINTAGE_ID, the user vintage is looked up by local label id.
				// That id is 0 when no local_label_id extra was given.
				QueryBuilder queryBuilder = DaoProvider.getUserVintageDao().queryBuilder();
				WhereCondition userIdProp = j0_2.b(UserVintageDao.Properties.User_id);
				WhereCondition[] props = new WhereCondition[1];
				props[0] = UserVintageDao.Properties.Local_label_id.eq(labelId);
				queryBuilder.where(userIdProp, props);

				userVintage = (UserVintage) queryBuilder.unique();
			}
		}


		// At least one of user vintage or label scan is required, or the screen closes at once.
		if (userVintage == null && labelScan == null)
		{
			Log.w("WineListForChangeWine", "need user vintage or label");
			supportFinishAfterTransition();
			return;
		}

		fromSource = getIntent().getStringExtra("from");
		((RelativeLayout) findViewById(R.id.rl_top)).setBackgroundColor(getResources().getColor(android.R.color.transparent));
		noWineMatchText = (TextView) findViewById(R.id.no_wine_match_TextView);
		progressBar = (ProgressBar) findViewById(R.id.list_loadingProgress);
		wineListView = (ListView) findViewById(R.id.listviewWineListActivity);
		offlineScreen = (ViewGroup) findViewById(R.id.rlOfflineScreen);
		// 8 is View.GONE. The retry button is never shown here.
		offlineScreen.setVisibility(View.GONE);
		findViewById(R.id.btnRetry).setVisibility(View.GONE);
		errorMessage = (TextView) findViewById(R.id.txtErrorMessage);
		tryAgainText = (TextView) findViewById(R.id.txtTryAgain);
		// The photo header and add-wine footer are added only when no "from" extra was given.
		if (fromSource == null)
		{
			analytics.trackScreen("Android - Wine Page - Change Wine");
			if (userVintage != null && userVintage.getId() != null)
			{
				LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
				addWineFooter = inflater.inflate(R.layout.addwine_itemlayout, wineListView, false);
				addWineFooter.setPadding(5, 5, 5, 5);
				addWineFooter.setOnClickListener(this);
				wineListView.addFooterView(addWineFooter);
			}

			LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
			View header = inflater.inflate(R.layout.new_headerview, wineListView, false);
			headerImage = (ImageView) header.findViewById(R.id.user_id);
			TextView text = (TextView) header.findViewById(R.id.header_text);
			RelativeLayout headerLayout = (RelativeLayout) header.findViewById(R.id.parent_rl);

			// A null URI falls back to the placeholder, and the header text is left unchanged.
			final Uri imgUrl = SensorHostActivity.getWinePhotoUri(userVintage, vintage, labelScan);

			if (imgUrl != null)
			{
				RequestCreator request = ImageLoader.get().load(imgUrl);
				request.fit();
				request.centerCrop();
				request.placeholder(R.drawable.thumbnail_placeholder);
				request.transform(PicassoHelper.transformationCornerRadiusFive);
				request.into(headerImage, null);

				text.setText(getString(R.string.your_wine_photo));
			}
			else
			{
				RequestCreator request = ImageLoader.get().load(R.drawable.thumbnail_placeholder);
				request.fit();
				request.centerCrop();
				request.placeholder(R.drawable.thumbnail_placeholder);
				request.transform(PicassoHelper.transformationCornerRadiusFive);
				request.into(headerImage, null);
			}

			headerLayout.setOnClickListener(new HeaderClickListener(this, imgUrl));
			wineListView.addHeaderView(header);
		}

		wineListView.setOnItemClickListener(new WineItemClickListener(this));
		if (vintageId != null)
		{
			if (vintageId != null)
			{
				// This local vintage shadows the field, and the field is not assigned here.
				Vintage vintage = DaoProvider.getVintageDao().load(vintageId);
				// Winery wines load only when the vintage has a local wine with a winery id.
				// Otherwise the list stays unfilled.
				if (vintage != null && vintage.getLocal_wine() != null && vintage.getLocal_wine().getWinery_id() != null)
				{
					progressBar.setVisibility(View.VISIBLE);
					if (y0_2.H())
					{
						apiService.getWineryWines(vintage.getLocal_wine().getWinery_id(), false, 0).enqueue(new WineryWinesCallback(this));
					}
					else
					{
						progressBar.setVisibility(View.GONE);
						offlineScreen.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		else if (!getIntent().getBooleanExtra("isAcivity_already_started", false))
		{
			if (addWineFooter != null)
			{
				addWineFooter.findViewById(R.id.serprator).setVisibility(View.VISIBLE);
			}
			wineListView.setAdapter(null);
		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			if (!ViewUtils.isTablet(this))
			{
				actionBar.setDisplayShowTitleEnabled(false);
			}
			ViewUtils.setActionBarTypeface(this);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.wine_list_for_change_wine, menu);
		searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
		SearchView.SearchAutoComplete autoCompleteTextView = (SearchView.SearchAutoComplete) searchView.findViewById(com.facebook.R.id.search_src_text);
		autoCompleteTextView.setTextColor(getResources().getColor(R.color.glass_bright_247));

		// The search field starts expanded at full width. clearFocus keeps the keyboard closed on
		// open.
		searchView.setIconifiedByDefault(false);
		searchView.setIconified(false);
		searchView.clearFocus();
		searchView.setMaxWidth(Integer.MAX_VALUE);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
		{
			@Override
			public boolean onQueryTextChange(String newText)
			{
				return false;
			}

			@Override
			public boolean onQueryTextSubmit(String query)
			{
				// The search event is tracked even for blank queries, which are then ignored.
				analytics.trackEvent(AnalyticsEvent.WINE_EDIT_SEARCH, "Vintege id", vintageId);
				if (!TextUtils.isEmpty(query) && query.trim().length() > 0)
				{
					noWineMatchText.setVisibility(View.GONE);
					// The query is stored in the intent so it can be replayed when
					// isAcivity_already_started is set.
					getIntent().putExtra("Search_query", query);
					progressBar.setVisibility(View.VISIBLE);
					VintageSearchCallback callback = new VintageSearchCallback(WineListForChangeWine.this);
					apiService.findVintages(query).enqueue(callback);
					CommentSaver.hideKeyboard(getApplicationContext());
				}
				return true;
			}
		});
		if (getIntent().getBooleanExtra("isAcivity_already_started", false))
		{
			String query = getIntent().getStringExtra("Search_query");
			// Passing true submits the stored query again, which runs the search.
			searchView.setQuery(query, true);
		}
		if (fromSource != null)
		{
			searchView.setQueryHint(getString(R.string.search_soltator));
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int itemId = item.getItemId();
		if (itemId == android.R.id.home)
		{
			// A keyboard hide failure is only logged, so the screen still closes.
			try
			{
				CommentSaver.hideKeyboard(this);
			}
			catch (Exception e)
			{
				Log.e("WineListForChangeWine", "Exception: ", e);
			}
			supportFinishAfterTransition();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
