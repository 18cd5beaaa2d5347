package app.adapters;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.marketsection.activities.TasteProfileQuestionnaireActivity;

import section.SectionAdapter;
import section.SectionHost;
import soltator.web.app.R;

/**
 * Asks a user without any style level to tell their preferred styles; a tap opens the taste-profile
 * questionnaire. Once it has a preferred style, the prompt is gone.
 */
public class StylesPromptSection extends SectionAdapter {

    public StylesPromptSection(SectionHost host) {
        super(host);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ProfileRowHolder holder = new ProfileRowHolder(parent);
        holder.showList(false);
        holder.title.setText(R.string.set_your_wine_style_preferences);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), TasteProfileQuestionnaireActivity.class);
            intent.putExtra("taste profile", true);
            v.getContext().startActivity(intent);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return CoreApplication.instance.getPreferences().contains("taste_profile_preferred_style") ? 0 : 1;
    }
}
