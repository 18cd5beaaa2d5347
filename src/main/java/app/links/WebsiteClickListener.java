/*
 * Opens a website shown in a list row with an ACTION_VIEW intent; the case number chooses the
 * behaviour, and only case 1 acts.
 */
package app.links;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Opens a website a row shows, chosen by its case number.
 */
public class WebsiteClickListener implements View.OnClickListener {
    public final Object target;
    public final RecyclerView.ViewHolder holder;
    public final String website;
    public final int caseId;

    public WebsiteClickListener(Object target, RecyclerView.ViewHolder holder, String website, int caseId) {
        this.target = target;
        this.holder = holder;
        this.website = website;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        // Any caseId other than 1 leaves the tap without effect.
        switch (caseId) {
            case 1: {
                // A site typed without its scheme opens over http.
                String url = website.startsWith("http://") || website.startsWith("https://") ? website : "http://" + website;
                holder.itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return;
            }
            default:
        }
    }
}
