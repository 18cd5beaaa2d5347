/*
 * Provides one section row that shows at most three wine styles a user has rated, with a show-more
 * text when there are more. The constructor loads the user and the rated styles, keeps at most
 * three of them in a nested StyleAdapter and records how many are hidden. onCreateViewHolder
 * attaches that adapter to the row's inner RecyclerView with header and divider decorations.
 * updateStyles later replaces the shown styles and sends only the differences through
 * StylesDiffCallback. getItemCount is 1 while the inner adapter has items and 0 otherwise, so an
 * empty section adds no row.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.merchandising.StyleAdapter;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.User;

import database.DaoProvider;

import decorations.DividerDecoration;
import decorations.SectionHeaderDecoration;

import rows.RegionRow;

import repository.WineStyleRepository;

import section.SectionAdapter;
import section.SectionHost;

import app.ui.ViewInflater;

import java.util.List;

import soltator.web.app.R;

public class UserStylesSection extends SectionAdapter {

  public final User user;
  public final long userId;
  public final FragmentActivity activity;
  public StyleAdapter styleAdapter;
  /**
   * hasMoreStyles and extraStyleCount are always set together. With 2 styles, extraStyleCount is
   * -1, but hasMoreStyles is false then, and the count is read only when it is true.
   */
  public boolean hasMoreStyles;
  public int extraStyleCount;

  public UserStylesSection(SectionHost host,
                           FragmentActivity activity,
                           long userId) {
    super(host);
    this.userId = userId;
    user = DaoProvider.getUserDao().load(userId);
    List<RegionRow> styles = WineStyleRepository.getRatedStyles(userId);

    this.activity = activity;
    // subList is a view of styles; with 5 styles it keeps indexes 0 to 2 and extraStyleCount
    // becomes 2.
    List<RegionRow> preFilteredStyles = styles.subList(
        0, Math.min(3, styles.size()));
    styleAdapter = new StyleAdapter(activity, preFilteredStyles, userId);
    // Stable ids are enabled and the object type is set to STYLE before the adapter is attached in
    // onCreateViewHolder.
    styleAdapter.setHasStableIds(true);
    styleAdapter.objectType = ObjectTypeId.STYLE;
    hasMoreStyles = styles.size() > 3;
    extraStyleCount = styles.size() - 3;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
    StylesViewHolder holder = (StylesViewHolder) viewHolder;
    if (hasMoreStyles) {
      // The quantity string picks its plural form from extraStyleCount and also formats it, so 4
      // hidden styles fills the text with 4.
      holder.showAllView.setText(activity.getResources().getQuantityString(R.plurals.show_x_more_styles, extraStyleCount, extraStyleCount));
    }
    holder.showAllView.setVisibility(
        hasMoreStyles ? View.VISIBLE : View.GONE);
  }

  @Override public int getItemCount() {
    // The whole inner list lives in a single row, so the section counts 1 when the inner adapter
    // has items and 0 otherwise.
    return styleAdapter.getItemCount() > 0 ? 1 : 0;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    StylesViewHolder holder = new StylesViewHolder(
        ViewInflater.inflate(parent, R.layout.user_achievements, parent,
                             false));
    // The same styleAdapter instance is attached, so updateStyles reaches the visible list through
    // it.
    holder.recyclerView.setAdapter(styleAdapter);
    holder.showAllView.setOnClickListener(new com.stripe.android.paymentsheet.ui.b_2(this, 10));

    // Header height comes from section_header_top_height, and SectionHeaderProvider receives this
    // section together with the holder.
    SectionHeaderDecoration sectionHeaderDecoration = new SectionHeaderDecoration(
        activity.getResources().getDimensionPixelSize(
            R.dimen.section_header_top_height),
        true, new SectionHeaderProvider(this, holder));
    holder.recyclerView.addItemDecoration(sectionHeaderDecoration);

    DividerDecoration decoration =
        new DividerDecoration(activity, RecyclerView.VERTICAL);

    decoration.setDrawable(
        ContextCompat.getDrawable(activity, R.drawable.glass_backdrop_divider));
    holder.recyclerView.addItemDecoration(decoration);
    return holder;
  }

  /**
   * Synchronized so two updates cannot interleave. The diff is computed against the current items
   * before they are replaced, with at most three new rows taken from styles as in the constructor.
   */
  public synchronized void updateStyles(List<RegionRow> styles) {
    hasMoreStyles = styles.size() > 3;
    extraStyleCount = styles.size() - 3;
    List<RegionRow> preFilteredStyles = styles.subList(
        0, Math.min(3, styles.size()));
    DiffUtil.DiffResult result = DiffUtil.calculateDiff(
        new StylesDiffCallback(styleAdapter.getItems(), preFilteredStyles), true);
    // Locks on styleAdapter while its items are cleared and refilled, so the swap happens as one
    // step for other code that holds the same lock.
    synchronized (styleAdapter) {
      styleAdapter.items.clear();
      styleAdapter.items.addAll(preFilteredStyles);
    }
    // Updates are dispatched only after the swap, so the notifications match the adapter's new
    // contents.
    result.dispatchUpdatesTo(styleAdapter);

  }

  public static class StylesViewHolder extends RecyclerView.ViewHolder {

    public final RecyclerView recyclerView;
    public final TextView showAllView;

    public StylesViewHolder(View itemView) {
      super(itemView);
      //noinspection ConstantConditions
      recyclerView = itemView.findViewById(R.id.recycler_view);
      showAllView = itemView.findViewById(R.id.show_all);
    }
  }

  /**
   * Compares rows by id for identity and by equals for contents. It returns no change payload, so
   * a changed row is rebound in full.
   */
  public static class StylesDiffCallback extends DiffUtil.Callback {

    public final List<RegionRow> oldItems;
    public final List<RegionRow> newItems;

    public StylesDiffCallback(List<RegionRow> oldItems,
                              List<RegionRow> newItems) {
      this.oldItems = oldItems;
      this.newItems = newItems;
    }

    @Override public Object getChangePayload(int i, int i1) {
      return null;
    }

    @Override public int getOldListSize() {
      return oldItems.size();
    }

    @Override public int getNewListSize() {
      return newItems.size();
    }

    @Override public boolean areContentsTheSame(final int oldItemPosition,
                                                final int newItemPosition) {
      return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
    }

    @Override public boolean areItemsTheSame(final int oldItemPosition,
                                             final int newItemPosition) {
      // Rows with equal ids count as the same row even if other fields differ; areContentsTheSame
      // then decides whether it is rebound.
      return oldItems.get(oldItemPosition).id == newItems.get(
          newItemPosition).id;
    }
  }

}
