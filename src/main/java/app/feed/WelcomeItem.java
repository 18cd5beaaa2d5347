/*
 * Builds the feed header that greets the user by first name and shows either a profile image or a
 * wave graphic. The greeting is set once when the holder is created. The image choice is redone on
 * every bind, based on a stored logo URL read through CoreApplication.d.n().
 */
package app.feed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activityfeed.R;
import com.soltator.views.PicassoHelper;
import com.squareup.picasso.RequestCreator;

import section.SectionHost;
import app.images.ImageLoader;

/**
 * Item representing the welcome back user and post a photo, rate a wine buttons
 */
public class WelcomeItem extends FeedItem{

    public static class WelcomeViewHolder extends ViewHolder{

        public final TextView welcomeText;
        public final ImageView userImage;
        public final ImageView wave;
        public final View postPhoto;
        public final View rateAWine;

        public WelcomeViewHolder(View itemView) {
            super(itemView);
            userImage = (ImageView) itemView.findViewById(R.id.user_image);
            wave = (ImageView) itemView.findViewById(R.id.wave);
            welcomeText = (TextView) itemView.findViewById(R.id.welcome_back_user);
            postPhoto = itemView.findViewById(R.id.post_photo);
            rateAWine = itemView.findViewById(R.id.rate_a_wine);
        }
    }

    public static final int VIEW_TYPE = 0;

    public WelcomeItem(SectionHost section, FragmentActivity activity) {
        super(section, activity);
    }

    /**
     * Both views are hidden first and exactly one is then shown, so a recycled holder never keeps
     * the previous bind's choice. An empty or missing URL shows the wave instead of the image.
     */
    public void bindWelcome(WelcomeViewHolder holder){
        holder.userImage.setVisibility(View.INVISIBLE);
        holder.wave.setVisibility(View.INVISIBLE);

        String imageUrl = CoreApplication.d.n().getString("pref_key_logo", null);

        if (!TextUtils.isEmpty(imageUrl)) {

            // The request is loaded with fit and centerCrop to the view's size. The profile and
            // bordered transformations are added in that order, and Picasso runs custom
            // transformations in the order they were added. No completion callback is passed.
            RequestCreator request = ImageLoader.get().load(imageUrl);

            request.transform(PicassoHelper.profileImageTransformation);
            request.fit();
            request.centerCrop();

            // Add the bordered profile transformation
            request.transform(PicassoHelper.borderedProfileImageTransformation);

            request.into(holder.userImage, null);

            holder.userImage.setVisibility(View.VISIBLE);

        } else {

            holder.wave.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public WelcomeItem.WelcomeViewHolder createViewHolder(ViewGroup viewGroup) {
        View containerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_header,viewGroup,false);
        WelcomeItem.WelcomeViewHolder holder = new WelcomeItem.WelcomeViewHolder(containerView);

        // The first name falls back to an empty string when unset. Because the text is set here
        // and not on bind, it keeps the value read when this holder was created.
        holder.welcomeText.setText(viewGroup.getContext().getString(R.string.welcome_x, CoreApplication.d.n().getString("pref_key_first_name","")));

        holder.postPhoto.setOnClickListener(v -> {
        });

        holder.rateAWine.setOnClickListener(v -> {
        });

        return holder;
    }

    @Override
    public void bindViewHolder(ViewHolder rawHolder, int position) {
        // Both bind overloads route to bindWelcome, so either entry point refreshes the image
        // state the same way.
        bindWelcome((WelcomeViewHolder) rawHolder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        bindWelcome((WelcomeViewHolder) rawHolder);
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, View view) {
        return null;
    }
}
