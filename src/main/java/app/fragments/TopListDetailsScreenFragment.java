/*
 * Fragment that shows one top list of vintages, chosen by a stored top list id or by a wine style
 * id read from its arguments. fetchTopList loads the list off the main thread, stores its
 * vintages, fills the shared wishlist and cellar maps from the user's saved vintages and requests
 * prices. Back on the main thread it builds the TopListAdapter, logs the first show, indexes the
 * list, replaces the list's stored rankings and requests best reviews, which ReviewsLoadCallback
 * merges into the adapter. The view flipper shows child 0 while loading, child 1 for the list and
 * child 2 for errors.
 */
package app.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageTopListRanking;
import com.soltator.databasemanager.vivinomodels.VintageTopListRankingDao;
import com.soltator.fragments.BaseFragment;
import com.soltator.fragments.TopListsDetailsFragment;
import com.soltator.restmanager.jsonModels.TopListItem;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import app.adapters.TopListAdapter;
import analytics.Analytics;
import database.DaoProvider;
import app.events.TimedFlag;
import app.helpers.VintageActionHelper;
import app.listeners.TopListItemListener;
import app.logging.ErrorLog;
import app.navigation.AppIndexTracker;
import app.navigation.PriceHelper;
import app.navigation.TopListStore;
import app.navigation.VintageMapper;
import app.tracing.ScreenTracer;
import tracking.AnalyticsTracker;
import app.util.Ordinals;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import retrofit2.Response;

import soltator.web.app.R;

public class TopListDetailsScreenFragment extends BaseFragment implements View.OnClickListener, TopListItemListener {
   /**
    * Serves both as the child index read in onPause and as the scroll offset used when no child
    * exists; its value is 0.
    */
   public static final int DEFAULT_POSITION;
   public TopListAdapter adapter;
   /**
    * Maps vintage id to cellar count. doInBackground writes it on the loading thread and the
    * adapter reads it on the main thread, which is why it is a concurrent map.
    */
   public Map<Long, Integer> cellarCountByVintage = new ConcurrentHashMap<>();
   public AnalyticsTracker eventTracker;
   public String fromScreen;
   /**
    * Cleared after the first successful display, so the show event is tracked once per fragment
    * instance and not on retries or reloads.
    */
   public boolean firstLoad = true;
   /**
    * Holds the running load. It is cleared in onPostExecute only while the fragment is added, and
    * cancelled in onDestroy.
    */
   public AsyncTask<Void, Void, TopListBackend> loadTask;
   public TextView errorMessageView;
   public TopList topList;
   public RecyclerView recyclerView;
   public View rootView;
   public VintageActionHelper vintageAdapter;
   /**
    * Maps vintage id to whether the current user wishlisted that vintage. doInBackground fills it,
    * TimedFlag events update it, and the adapter shares it.
    */
   public Map<Long, Boolean> wishlistedByVintage = new ConcurrentHashMap<>();
   /**
    * onCreate reads this with Bundle.getLong, so it is 0 when no style id was passed, and
    * fetchTopList treats 0 as no style to load.
    */
   public Long wineStyleId;
   public SoltatorGoRestInterface restApi;
   public SharedPreferences preferences;

   public TextView tryAgainView;
   public long userId;
   public ViewFlipper viewFlipper;

   static {
      DEFAULT_POSITION = 0;
   }

   /**
    * Writes only one of the two id keys, chosen by Ordinals.matches against 1 or 2; for any other
    * type neither key is set. The top list id is stored as a long and the style id as a
    * Serializable.
    */
   public static TopListsDetailsFragment newInstance(Long id, String from, int type) {
      TopListsDetailsFragment fragment = new TopListsDetailsFragment();
      Bundle arguments = new Bundle();
      if(Ordinals.matches(1, type)) {
         arguments.putLong("arg_top_list_id", id.longValue());
      } else if(Ordinals.matches(2, type)) {
         arguments.putSerializable("arg_style_id", id);
      }

      arguments.putString("arg_from", from);
      fragment.setArguments(arguments);
      return fragment;
   }

   /**
    * Starts a new AsyncTask and keeps it in loadTask; each call, whether from onCreateView, the
    * retry button or onResume, begins a fresh load.
    */
   public final void fetchTopList() {
      this.loadTask = (new AsyncTask<Void, Void, TopListBackend>() {
         @Override
         public TopListBackend doInBackground(Void... params) {
            TopListBackend result = null;
            // When this check fails, nothing is loaded and the null result sends onPostExecute to
            // the error screen.
            if(com.google.android.play.core.assetpacks.y0_2.H()) {
               try {
                  TopListDetailsScreenFragment fragment = TopListDetailsScreenFragment.this;
                  TopList currentList = fragment.topList;
                  TopListBackend backend;
                  // A known top list is fetched by its id. Otherwise a nonzero style id fetches
                  // the lists for that style, all of which are saved while only the first is
                  // shown. With neither, backend stays null.
                  if(currentList != null) {
                     Response response = fragment.restApi.getTopList(currentList.getId().toString()).execute();
                     if(response.isSuccessful()) {
                        backend = (TopListBackend)response.body();
                        TopListStore.save(Collections.singletonList(backend));
                     } else {
                        backend = null;
                     }
                  } else if(fragment.wineStyleId.longValue() != 0L) {
                     Response response = fragment.restApi.getTopListForWineStyle(fragment.userId, fragment.wineStyleId, true).execute();
                     if(response.isSuccessful()) {
                        List backends = (List)response.body();
                        if(backends != null && !backends.isEmpty()) {
                           TopListStore.save(backends);
                           if(!backends.isEmpty()) {
                              backend = (TopListBackend)backends.get(0);
                           } else {
                              backend = null;
                           }
                        } else {
                           backend = null;
                        }
                     } else {
                        backend = null;
                     }
                  } else {
                     backend = null;
                  }

                  ArrayList<Vintage> vintages = new ArrayList<>();
                  if(backend != null) {
                     // All vintages are stored inside one transaction: setTransactionSuccessful is
                     // reached only after every store returns, and endTransaction runs in finally
                     // either way. Items without a vintage are skipped.
                     DaoProvider.beginTransaction();

                     try {
                        for(TopListItem item : backend.items) {
                           VintageBackend vintage = item.getVintage();
                           if(vintage == null) {
                              continue;
                           }
                           VintageMapper.storeVintage(vintage, false);
                           vintages.add(vintage);
                        }

                        DaoProvider.setTransactionSuccessful();
                     } finally {
                        DaoProvider.endTransaction();
                     }
                  }

                  // For each stored vintage, the current user's saved row (at most one) supplies
                  // the wishlist flag and cellar count. Without such a row, false and 0 are
                  // recorded, so every listed vintage has an entry in both maps.
                  for(Vintage vintage : vintages) {
                     QueryBuilder queryBuilder = DaoProvider.getUserVintageDao().queryBuilder();
                     WhereCondition userCondition = UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId());
                     WhereCondition[] moreConditions = new WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(vintage.getId())};
                     queryBuilder.where(userCondition, moreConditions);
                     queryBuilder.limit(1);
                     UserVintage userVintage = (UserVintage)queryBuilder.unique();
                     if(userVintage != null) {
                        fragment.wishlistedByVintage.put(vintage.getId(), userVintage.getWishlisted_at() != null);
                        fragment.cellarCountByVintage.put(vintage.getId(), userVintage.getCellar_count());
                     } else {
                        fragment.wishlistedByVintage.put(vintage.getId(), Boolean.FALSE);
                        fragment.cellarCountByVintage.put(vintage.getId(), 0);
                     }
                  }

                  if(!vintages.isEmpty()) {
                     ArrayList<Vintage> allVintages = new ArrayList<>();
                     allVintages.addAll(vintages);
                     fragment.vintageAdapter = new VintageActionHelper(fragment.getActivity(), fragment.getFragmentManager());
                     int size = allVintages.size();
                     if(size > 20) {
                        // Prices are requested for at most 20 vintages at a time
                        int end;
                        // For 45 vintages, start takes 0, 20 and 40, giving the sublists 0–20,
                        // 20–40 and 40–45; the last end is clamped to size.
                        for(int start = 0; start < size; start = end) {
                           end = start + 20;
                           List<Vintage> page = allVintages.subList(start, end > size ? size : end);
                           ArrayList<Long> ids = new ArrayList<>(page.size());
                           for(Vintage vintage : page) {
                              ids.add(vintage.getId());
                           }

                           PriceHelper.loadPrices(ids);
                        }
                     } else {
                        // Twenty or fewer vintages go out in a single request.
                        ArrayList<Long> ids = new ArrayList<>(allVintages.size());
                        for(Vintage vintage : allVintages) {
                           ids.add(vintage.getId());
                        }

                        PriceHelper.loadPrices(ids);
                     }
                  }

                  // Reached only when no IOException occurs; a thrown IOException leaves result
                  // null, which onPostExecute treats as a failed load.
                  result = backend;
               } catch (IOException e) {
               }
            }

            return result;
         }

         @Override
         public void onPostExecute(TopListBackend backend) {
            // Nothing is touched once the fragment is detached, and in that case loadTask also
            // stays set.
            if(TopListDetailsScreenFragment.this.isAdded()) {
               if(backend != null) {
                  TopListDetailsScreenFragment fragment = TopListDetailsScreenFragment.this;
                  // The loaded backend replaces topList, so later reloads fetch by its id and
                  // indexing uses the fetched list.
                  fragment.topList = backend;
                  ArrayList<TopListItem> items = backend.items;
                  fragment.viewFlipper.setDisplayedChild(1);
                  if(fragment.topList != null && fragment.getActivity() != null) {
                     // A new adapter is built on each successful load, sharing the two vintage
                     // maps filled in doInBackground.
                     TopListAdapter topListAdapter = fragment.adapter = new TopListAdapter(items, fragment.getActivity(), fragment, fragment.vintageAdapter, fragment.wishlistedByVintage, fragment.cellarCountByVintage, fragment.eventTracker);
                     fragment.recyclerView.setAdapter(topListAdapter);
                     if(fragment.firstLoad) {
                        fragment.firstLoad = false;
                        Analytics.AnalyticsEvent event = Analytics.AnalyticsEvent.TOP_LIST_SCREEN_SHOW;
                        TopList shownList = fragment.topList;
                        if(shownList != null) {
                           String name = shownList.getName();
                           String parent;
                           // The from argument maps case-insensitively to a parent value:
                           // TopListsFragment gives top_lists, RedirectActivity gives link and
                           // AnalyzingActivity gives winepage. Anything else, or an empty value,
                           // gives an empty string.
                           if(!TextUtils.isEmpty(fragment.fromScreen)) {
                              if("TopListsFragment".equalsIgnoreCase(fragment.fromScreen)) {
                                 parent = "top_lists";
                              } else if("RedirectActivity".equalsIgnoreCase(fragment.fromScreen)) {
                                 parent = "link";
                              } else if("AnalyzingActivity".equalsIgnoreCase(fragment.fromScreen)) {
                                 parent = "winepage";
                              } else {
                                 parent = "";
                              }
                           } else {
                              parent = "";
                           }

                           Integer occurrences = fragment.eventTracker.occurrences(event);
                           User localAuthor;
                           // A failure to read the local author is logged and treated as no
                           // author, which reports an empty alias.
                           try {
                              localAuthor = fragment.topList.getLocalAuthor();
                           } catch (Exception e) {
                              Log.e("TopListsDetailsFragment", "error", e);
                              localAuthor = null;
                           }

                           // Level 0 lists are tracked as editorial with an author property; any
                           // other level is tracked as computational without one.
                           if(fragment.topList.getLevel().intValue() == 0) {
                              Analytics.getInstance().track(event, "top_list_name", name, "top_list_type", "editorial", "author", localAuthor != null ? localAuthor.getAlias() : "", "parent", parent, "Event occurences", occurrences);
                           } else {
                              Analytics.getInstance().track(event, "top_list_name", name, "top_list_type", "computational", "parent", parent, "Event occurences", occurrences);
                           }
                        }
                     }

                     // With change animations off, rows refreshed through notifyItemChanged, as
                     // ReviewsLoadCallback does, update without a change animation.
                     fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                     fragment.recyclerView.setHasFixedSize(true);
                     ((SimpleItemAnimator)fragment.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                  }

                  TopList loadedList = fragment.topList;
                  if(loadedList != null) {
                     fragment.indexTopList(loadedList);
                  }

                  // vintageIds collects the id of each item that carries a vintage, each id
                  // followed by a comma.
                  StringBuilder vintageIds = new StringBuilder();
                  if(!backend.items.isEmpty()) {
                     List<TopListItem> rankings = backend.items;
                     Long id = fragment.topList.getId();
                     DaoProvider.beginTransaction();

                     try {
                        // Replace the stored rankings of this top list
                        AbstractDao rankingDao = DaoProvider.getVintageTopListRankingDao();
                        QueryBuilder queryBuilder = (QueryBuilder) rankingDao.queryBuilder();
                        WhereCondition listCondition = VintageTopListRankingDao.Properties.TopListId.eq(id);
                        WhereCondition[] moreConditions = new WhereCondition[0];
                        queryBuilder.where(listCondition, moreConditions);
                        // Deleting every row for this list id before inserting keeps rankings from
                        // an earlier load from surviving; both steps share one transaction.
                        rankingDao.deleteInTx(queryBuilder.list());
                        if(rankings != null && !rankings.isEmpty()) {
                           Iterator<TopListItem> iterator = rankings.iterator();
                           while(iterator.hasNext()) {
                              VintageTopListRanking ranking = iterator.next();
                              ranking.setTopListId(id);
                              rankingDao.insertOrReplace(ranking);
                           }
                        }

                        DaoProvider.setTransactionSuccessful();
                     } finally {
                        DaoProvider.endTransaction();
                     }

                     for(TopListItem item : backend.items) {
                        Vintage vintage = item.getVintage();
                        if(vintage != null) {
                           vintageIds.append(vintage.getId());
                           vintageIds.append(",");
                        }
                     }
                  }

                  // An empty builder means no item had a vintage, so no review request is sent.
                  // Otherwise the trailing comma is dropped: ids 11 and 12 give "11,12," and then
                  // "11,12".
                  if(vintageIds.length() != 0) {
                     String ids = vintageIds.substring(0, vintageIds.length() - 1);
                     fragment.restApi.getBestReviewsForVintages(ids, 3).enqueue(new ReviewsLoadCallback(fragment));
                  }
               } else {
                  // Failed or skipped loads show child 2. The message pair is chosen by the same
                  // check as in doInBackground, and any exception while setting it is logged
                  // rather than thrown.
                  TopListDetailsScreenFragment fragment = TopListDetailsScreenFragment.this;
                  try {
                     if(fragment.getActivity() != null && fragment.isAdded()) {
                        fragment.viewFlipper.setDisplayedChild(2);
                        if(com.google.android.play.core.assetpacks.y0_2.H()) {
                           fragment.errorMessageView.setText(fragment.getResources().getString(R.string.networkconnectivity_title));
                           fragment.tryAgainView.setText(fragment.getResources().getString(R.string.networkconnectivity_desc));
                        } else {
                           fragment.errorMessageView.setText(fragment.getResources().getString(R.string.no_internet_connection));
                           fragment.tryAgainView.setText(fragment.getResources().getString(R.string.try_again_when_you_are_online));
                        }
                     }
                  } catch (Exception e) {
                     ErrorLog.log("Exception: ", e, "TopListsDetailsFragment");
                  }
               }

               TopListDetailsScreenFragment.this.loadTask = null;
            }
         }

         @Override
         public void onPreExecute() {
            TopListDetailsScreenFragment.this.viewFlipper.setDisplayedChild(0);
         }
      }).execute();
   }

   /**
    * Builds a view action from the list's name and a page address ending in the list's SEO name,
    * keeps it in the shared AppIndexTracker and starts it; onStop ends whichever action is stored
    * there. Nothing happens without an activity.
    */
   public final void indexTopList(TopList list) {
      if(this.getActivity() != null) {
         AppIndexTracker indexTracker = AppIndexTracker.getInstance();
         Context context = this.getContext();
         String name = list.getName();
         StringBuilder url = new StringBuilder();
         url.append("https://www.winelist.example/toplists/");
         url.append(list.getSeo_name());
         indexTracker.action = Actions.newView(name, url.toString());
         FirebaseUserActions.getInstance(context).start(indexTracker.action);
      }
   }

   @Override
   public void onClick(View view) {
      // Only the retry button, registered in onCreateView, triggers a new load.
      if(view.getId() == R.id.btnRetry) {
         this.fetchTopList();
      }

   }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so TimedFlag events arrive for the whole
		// life of the fragment.
		EventBus.getDefault().register(this);
		// Arguments must be present, since they are read without a null check.
		Bundle arguments = this.getArguments();
		if (arguments.containsKey("arg_top_list_id")) {
			// The list is read from the local database. If no row exists, topList stays null and
			// fetchTopList falls back to the style id.
			this.topList = DaoProvider.getTopListDao().load(arguments.getLong("arg_top_list_id"));
		}

		this.fromScreen = arguments.getString("arg_from");
		this.wineStyleId = arguments.getLong("arg_style_id");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScreenTracer.getInstance().trace("TopListsDetailsFragment");
		this.rootView = inflater.inflate(R.layout.recommendations_list_recycler,
				container, false);
		this.rootView.findViewById(R.id.btnRetry)
				.setOnClickListener(this);
		this.errorMessageView = (TextView) this.rootView
				.findViewById(R.id.txtErrorMessage);
		this.tryAgainView = (TextView) this.rootView
				.findViewById(R.id.txtTryAgain);
		this.userId = CoreApplication.getUserId();
		this.viewFlipper = (ViewFlipper) this.rootView
				.findViewById(R.id.viewflipper);
		this.recyclerView = (RecyclerView) this.rootView
				.findViewById(R.id.recycler_view);
		this.recyclerView.invalidate();
		this.recyclerView.setNestedScrollingEnabled(true);
		// The load starts only after the flipper, error views and recycler are found, because
		// onPreExecute and onPostExecute use them.
		this.fetchTopList();
		return this.rootView;
	}

   @Override
   public void onDestroy() {
      if(this.loadTask != null) {
         // AsyncTask does not call onPostExecute for a cancelled task, so a destroyed fragment
         // receives no result.
         this.loadTask.cancel(true);
      }

      EventBus.getDefault().unregister(this);
      super.onDestroy();
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onEventMainThread(TimedFlag event) {
      // The event's startTime serves as the vintage id key and enabled as the wishlist flag. The
      // whole list is redrawn because the row's position is not looked up.
      if(this.adapter != null && this.topList != null && event != null) {
         this.wishlistedByVintage.put(event.startTime, event.enabled);
         this.adapter.notifyDataSetChanged();
      }

   }

	@Override
	public void onPause() {
		if (this.recyclerView != null) {
			// Saves the top of the first visible child as a scroll offset in the activity's
			// intent, or 0 when the list has no children.
			View firstChild = this.recyclerView.getChildAt(DEFAULT_POSITION);
			int offset;
			if (firstChild == null) {
				offset = DEFAULT_POSITION;
			} else {
				offset = firstChild.getTop();
			}

			this.getActivity().getIntent()
					.putExtra("recommendationList_lastPosition", DEFAULT_POSITION);
			this.getActivity().getIntent()
					.putExtra("recommendationList_yOffset", offset);
		}

		super.onPause();
	}

   @Override
   public void onResume() {
      super.onResume();
      // Redraws the rows from the shared maps, which events may have changed in the meantime.
      if(this.adapter != null) {
         this.adapter.notifyDataSetChanged();
      }

      // The flag is cleared before reloading, so one update triggers one reload; with no topList,
      // the flag is left set.
      if(this.preferences.getBoolean("following_count_updated", false) && this.topList != null) {
         this.preferences.edit().putBoolean("following_count_updated", false).apply();
         this.fetchTopList();
      }

   }

   @Override
   public void onStart() {
      super.onStart();
      // Restarts indexing for a known list, pairing with the end call in onStop.
      if(this.topList != null) {
         this.indexTopList(this.topList);
      }

   }

   @Override
   public void onStop() {
      AppIndexTracker indexTracker = AppIndexTracker.getInstance();
      Context context = this.getContext();
      // Ends the action last stored in the shared tracker, if there is one.
      if(indexTracker.action != null) {
         FirebaseUserActions.getInstance(context).end(indexTracker.action);
      }

      super.onStop();
   }
}
