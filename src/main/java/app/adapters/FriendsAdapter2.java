/*
 * Binds a list of UserBackend entries into reusable friend rows showing an alias, a rating count,
 * a profile image and a follow button whose label and style depend on the viewer's relationship to
 * each user. getView first resets each row to the plain Follow look and then applies that user's
 * state, so a recycled row does not keep the look of the user it showed before. Each clickable
 * view carries its row position under R.id.position. The adapter is its own click listener, and
 * onClick reads that tag back to find the user or passes the view on to ActionDispatcher. The
 * listener given to the constructor must also be an AppCompatActivity.
 */
package app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dispatch.SharedUtils;
import app.images.ImageLoader;
import app.navigation.ActionDispatcher;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;
import com.squareup.picasso.RequestCreator;

import app.listeners.UserSelectionListener;

import java.util.ArrayList;

import soltator.web.app.R;

public class FriendsAdapter2 extends BaseAdapter implements View.OnClickListener{


	/**
	 * The adapter keeps the caller's list object rather than a copy, and reads it by position in
	 * getCount, getView and onClick.
	 */
	public ArrayList<UserBackend> users;
	public LayoutInflater inflater;
	public Context context;
	/**
	 * Receives the tapped user from onClick; the constructor also casts this same object to
	 * AppCompatActivity.
	 */
	public UserSelectionListener callback;
	public static int lastViewCount;
	public q.d_2<Integer> positionCache = new q.d_2<Integer>(10);
	/**
	 * Horizontal padding for the follow button, computed once in the constructor from 10.0 through
	 * ViewUtils.dipToPixelNew and reused on every bind.
	 */
	public int paddingPx;

	/**
	 * _____________________________________________________________________ *
	 * FriendViewHolder:
	 * _____________________________________________________________________ *
	 */

	public static class FriendViewHolder {
		/**
		 * Row views are looked up once per inflated row and cached in the row's tag, so recycled
		 * rows skip findViewById.
		 */
		public TextView userNameView,descriptionView;
		public ImageView photoView,featuredView;
		public Button followButton;
		public RelativeLayout leftLayout;
		public LinearLayout followLayout;



	}

	/**
	 * _____________________________________________________________________ *
	 * FriendsAdapter2:
	 * _____________________________________________________________________ *
	 */

	public FriendsAdapter2 (UserSelectionListener listener, ArrayList<UserBackend> users) {
		this.users = users;
		this.callback = listener;
		// Strings, colors and the inflater come from the application context; the cast throws
		// ClassCastException if the listener is not an AppCompatActivity.
		this.context = ((AppCompatActivity) listener).getApplicationContext();
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		paddingPx = (int) ViewUtils.dipToPixelNew(context, 10.0F);

	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FriendViewHolder holder;

		// A recycled view without a tag cannot be cast to a holder, so it is treated like a
		// missing view and inflated fresh.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.socialmedia_friends_item, parent, false);
			holder = new FriendViewHolder();
			holder.leftLayout = convertView.findViewById(R.id.leftlayout);
			holder.userNameView = convertView.findViewById(R.id.txtFUserName);
			holder.followButton = convertView.findViewById(R.id.btnFollow);
			holder.descriptionView = convertView.findViewById(R.id.txtDiscription);
			holder.photoView = convertView.findViewById(R.id.imgUserPhoto);
			holder.featuredView = convertView.findViewById(R.id.featured_ImageView);
			holder.followLayout  = convertView.findViewById(R.id.followLayout);
			// The left area gets its listener once per inflated row; its position tag is refreshed
			// on every bind below.
			holder.leftLayout.setOnClickListener(this);

			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}
		// The button is reset to the default Follow look because a recycled row may still show
		// Following, Requested or Request from another user.
		holder.followButton.setEnabled(true);

		holder.followButton.setBackgroundResource(R.drawable.follow_hollow_button_shape);
		holder.followButton.setText(context.getString(R.string.follow));
		holder.followButton.setTextColor(context.getResources().getColor(R.color.cash));
		holder.photoView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
		holder.featuredView.setVisibility(View.GONE);
		// Re-attached on every bind because the follow-requested branch below clears it.
		holder.followLayout.setOnClickListener(this);

		final UserBackend user = users.get(position);
		//noinspection ConstantConditions
		holder.leftLayout.setTag(R.id.position, position);
		// Position tags let the shared onClick tell which row's view was tapped.
		holder.followLayout.setTag(R.id.position, position);
		holder.followButton.setTag(R.id.position, position);
		holder.featuredView.setVisibility(View.GONE);
		// Boolean.TRUE.equals treats a null is_featured as not featured, so the badge stays
		// hidden.
		if(Boolean.TRUE.equals(user.getIs_featured())){
			holder.featuredView.setVisibility(View.VISIBLE);
		}

		holder.userNameView.setGravity(Gravity.BOTTOM|Gravity.LEFT);
		holder.descriptionView.setGravity(Gravity.TOP|Gravity.LEFT);

		holder.userNameView.setText(user.getAlias());
		holder.descriptionView.setText("");
		holder.descriptionView.setTextColor(context.getResources().getColor(R.color.smoke_backdrop));

		// Only a count of exactly one uses the singular string. Any other count uses the plural
		// one, and missing statistics are shown as 0; for example, 5 fills wine_ratings with 5.
		if(user.statistics != null && user.statistics.getRatings_count() == 1){
			holder.descriptionView.setText(String.format(context.getString(R.string.wine_rating), user.statistics.getRatings_count()));
		}
		else {
			holder.descriptionView.setText(String.format(context.getString(R.string.wine_ratings), user.statistics != null ? user.statistics.getRatings_count() : 0));
		}

		// Load image or display placeholder.
		Uri profileUri = null;
		// profileUri stays null when the user has no image or no variations, and the request then
		// relies on the placeholder applied by SharedUtils.
		if (user.image != null && user.image.variations != null) {
			profileUri = user.image.variations.small_square;
		}
		RequestCreator request = ImageLoader.get().load(profileUri);
		request.fit();
		SharedUtils.setUserPlaceholder(request);
		request.transform(PicassoHelper.profileImageTransformation);
		request.into(holder.photoView, null);

		// Setup follow button states.

		if(user.getVisibility() != null) {
			// The first matching state wins: already following, then a pending request, then a
			// private (authorized) profile that needs a request, else plain Follow. When
			// visibility is null, the defaults set above remain.
			if (user.relationship.getIs_followed_by_me()) {
				holder.followButton.setText(context.getString(R.string.following));
				holder.followButton.setTextColor(context.getResources().getColor(R.color.glass_bright));
				holder.followButton.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
				holder.followButton.setPadding(paddingPx, 0, paddingPx, 0);
			} else if (user.relationship.getFollow_requested()) {
				// While a request is pending, both click targets are cleared for this bind. A
				// private profile also replaces the rating text with the private-profile notice.
				holder.followButton.setOnClickListener(null);
				holder.followLayout.setOnClickListener(null);
				holder.followButton.setText(context.getString(R.string.requested_with_ellipsis));
				holder.followButton.setBackgroundResource(0);
				holder.followButton.setTextColor(context.getResources().getColor(R.color.smoke_backdrop));
				holder.followButton.setPadding(paddingPx, 0, paddingPx, 0);
				if (user.getVisibility() == UserVisibility.authorized) {
					holder.descriptionView.setTextColor(context.getResources().getColor(R.color.cash));
					holder.descriptionView.setText(context.getResources().getString(R.string.private_profile));

				}

			} else if (user.getVisibility() == UserVisibility.authorized) {
				// For a private profile that is neither followed nor requested, the button reads
				// Request and the description shows the private-profile notice instead of the
				// rating count.
				holder.followButton.setText(context.getString(R.string.request));
				holder.followButton.setBackgroundResource(R.drawable.follow_hollow_button_shape);
				holder.followButton.setTextColor(context.getResources().getColor(R.color.smoke_backdrop));
				holder.followButton.setPadding(paddingPx, 0, paddingPx, 0);
				holder.descriptionView.setTextColor(context.getResources().getColor(R.color.cash));
				holder.descriptionView.setText(context.getResources().getString(R.string.private_profile));

			} else {
				holder.followButton.setBackgroundResource(R.drawable.follow_hollow_button_shape);
				holder.followButton.setText(context.getString(R.string.follow));
				holder.followButton.setTextColor(context.getResources().getColor(R.color.cash));
				holder.followButton.setPadding(paddingPx, 0, paddingPx, 0);
			}
		}
		holder.followButton.setEnabled(true);

		return convertView;

	}

	@Override
	public void onClick(View v) {

		// Follow clicks are dispatched as an ActionHandler carrying this adapter and the
		// clicked view. Name-area clicks resolve the user from the position tag and pass it to the
		// callback.
		switch (v.getId()){
			case R.id.followLayout:
			case R.id.btnFollow:
				// The layout and the button share one path: the clicked view, which carries the
				// row position tag set in getView, is passed along with this adapter.
				ActionDispatcher.dispatch(context, new ActionHandler(this, v, 0));
				break;
			case R.id.leftlayout:

				// Only holder.leftLayout uses this id, and getView tags it on each bind, so the
				// tag holds an Integer here.
				int position = (Integer) v.getTag(R.id.position);
				UserBackend user  =   users.get(position);
				this.callback.onFriendSelected(user);
				break;

			default:
				break;


		}


	}
}
