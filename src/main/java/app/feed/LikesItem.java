/*
 * Renders a one-line summary of who liked an activity item as tagged markup for a
 * SpannableTextView. The caller fills the public likes list after construction. getItemCount
 * reports a row only when the list is non-empty. Each bind rebuilds the whole string from the list
 * and the item's statistics.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activityfeed.R;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.restmanager.jsonModels.LikeBasic;
import com.soltator.views.SpannableTextView;

import section.SectionHost;

import java.util.ArrayList;
import java.util.List;

public class LikesItem extends FeedItem {

    public static class LikesViewHolder extends ViewHolder {

        public final SpannableTextView likesText;

        public LikesViewHolder(View itemView) {
            super(itemView);
            likesText = (SpannableTextView) itemView.findViewById(R.id.likes_text_view);
        }
    }

    public ActivityItem item;

    /**
     * If it has more than 4 likes, the total number of likes is taken from the backend statistics instead of this list.
     * */
    public List<LikeBasic> likes;

    public LikesItem(SectionHost section, FragmentActivity activity, ActivityItem item) {
        super(section, activity);
        likes = new ArrayList<>();
        this.item = item;

    }

    /**
     * Joins the names as "A", "A & B", "A, B & C" or "A, B, C & D". With more than four, it writes
     * "A, B, C, D & N others" and stops the loop. For example, five loaded likes with a statistics
     * count of 10 give N = 10 - 4 = 6.
     */
    public void bindLikes(LikesViewHolder holder){
        holder.likesText.setClickable(true);
        holder.likesText.setOnTextClickedListener(new LikesTextClickListener(this));

        String text = "";

        for(int i = 0;i < likes.size();i++) {
            LikeBasic like = likes.get(i);
            String name;
            // The liker is shown as the localized "you" only when the like id is non-zero and the
            // user id equals CoreApplication.p(). Otherwise the alias is wrapped with a user_id
            // attribute.
            if(like.id != 0L && like.user.getId().longValue() == CoreApplication.p()){
                name = "<big-name>" + activity.getString(R.string.you) + "</big-name>";
            } else {
                name = "<big-name user_id='" + like.user.getId() + "'>" + like.user.getAlias() + "</big-name>";
            }

            // The first name, and a sole name, are appended bare with no separator.
            if(i!=0 && likes.size()!=1) {

                if(i==1 && likes.size()==2){
                    text+="<book-light-13> & </book-light-13>";
                    text+=name;
                }else if(i==2 && likes.size()==3){
                    text+="<book-light-13> & </book-light-13>";
                    text+=name;
                } else if(i==3 && likes.size() == 4){
                    text+="<book-light-13> & </book-light-13>";
                    text+=name;
                } else {
                    // Positions 1 to 3 get a comma unless they are the last of a list of two,
                    // three or four. Those last cases take the ampersand branches above.
                    if(i<=3){

                        text += ", " + name;

                    } else {

                        if(likes.size()>4){
                            int countLikers;

                            if(item.statistics != null){
                                countLikers = item.statistics.getLikes_count();

                            } else {

                                countLikers = likes.size();
                            }

                            // Clamping to the list size keeps N at least 1 when the count is
                            // missing or lower than the loaded likes. For example, null statistics
                            // and 5 likes give 5 - 4 = 1.
                            if(countLikers <= likes.size()){
                                // if the statistics count is too low, fall back to the loaded likes
                                countLikers = likes.size();
                            }

                            text+="<book-light-13> & </book-light-13>";
                            text+="<big-name user_id='others'>";
                            // number of remaining likers
                            text+=(countLikers - 4) + " " + activity.getString(R.string.others) + " </big-name>";
                            break;
                        }
                    }
                }

            } else {
                text += name;
            }
        }


        // The built markup is inserted as the argument of the liked_it format string.
        holder.likesText.setText(activity.getString(R.string.liked_it,text));
    }

    @Override
    public void bindViewHolder(ViewHolder rawHolder, int position) {
        bindLikes((LikesViewHolder) rawHolder);
    }

    @Override
    public LikesViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_comment_like_info, parent, false);
        return new LikesViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Returns 0 with no likes, so the row is omitted rather than shown with an empty sentence.
        return likes.size() > 0 ? 1 : 0 ;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        bindLikes((LikesViewHolder) rawHolder);

    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, View view) {
        return null;
    }
}
