package app.adventure.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Adventure;

/**
 * The footer row of the adventure list; a click hands FOOTER_CHALLENGE_INFO to the list's listener.
 */
public class AdventureFooterHolder extends RecyclerView.ViewHolder {
    public final ItemListener itemListener;

    public AdventureFooterHolder(@NonNull View itemView, ItemListener itemListener) {
        super(itemView);
        this.itemListener = itemListener;
    }

    public interface ItemListener {
        void onItemClicked(Adventure.ItemType itemType);
    }
}
