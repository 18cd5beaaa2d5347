/*
 * Lists a user's rated vintages in simple rows, each showing the vintage name and, when a rating
 * exists, the text from TextUtils.getRatingString on a second line.
 */
package app.merchandising;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.TextUtils;

import java.util.List;

/** The user's ratings: each cell shows the wine and the rating given. */
public class UserVintageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is kept as passed, so the caller's later changes show once the adapter is notified.
     */
    public final List<UserVintage> userVintages;
    public final Activity activity;

    public UserVintageAdapter(List<UserVintage> userVintages, Activity activity) {
        this.userVintages = userVintages;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated from the activity rather than the parent's context, so they take the
        // activity's theme.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserVintage userVintage = userVintages.get(position);
        // A user vintage without a local vintage shows an empty name; if it also has a rating, the
        // cell starts with a blank line.
        Vintage vintage = userVintage.getLocal_vintage();
        String name = vintage != null ? vintage.getName() : "";
        // The rating is a boxed Float and may be null, in which case only the name is shown.
        Float rating = userVintage.getRating();
        ((TextView) holder.itemView).setText(rating != null ? name + "\n" + TextUtils.getRatingString(rating) : name);
    }

    @Override
    public int getItemCount() {
        return userVintages.size();
    }
}
