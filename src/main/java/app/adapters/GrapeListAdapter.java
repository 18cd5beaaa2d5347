/*
 * Lists grapes with an alphabet index for a fast-scroll list. The constructor maps each
 * upper-cased first letter to the first position where it appears and sorts those letters into the
 * section array. getPositionForSection turns a section index back into that position through the
 * map. Rows show the grape name, a checkmark when the GrapeSelectionListener reports the grape as
 * selected, and a divider that switches to the bottom one on the last row.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.fragments.GrapeFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import soltator.web.app.R;

public class GrapeListAdapter extends BaseAdapter implements SectionIndexer {

  public List<Grape> grapes;
  public LayoutInflater inflater;
  public String[] sections;
  public GrapeSelectionListener listener;
  /**
   * Maps each upper-cased first letter to the index of its first grape. A later grape with the
   * same letter does not replace it, so Merlot at 4 and Malbec at 7 map M to 4.
   */
  public HashMap<String, Integer> letterPositions;

  public GrapeListAdapter(Context context, List<Grape> grapes,
                          GrapeSelectionListener selectionListener) {
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.grapes = grapes;
    this.listener = selectionListener;
    letterPositions = new HashMap<String, Integer>();
    for (int i = 0, size = this.grapes.size(); i < size; i++) {
      // substring(0, 1) needs a non-empty name; lower- and upper-case initials fall into the same
      // section.
      String letter = this.grapes.get(i).getName().substring(0, 1).toUpperCase();
      if (!letterPositions.containsKey(letter)) {
        letterPositions.put(letter, i);
      }
    }
    Set<String> letterSet = letterPositions.keySet();
    ArrayList<String> letterList = new ArrayList<String>(letterSet);
    // Sorting gives alphabetical sections whatever the HashMap order is, so keys {M, C, A} become
    // [A, C, M].
    Collections.sort(letterList);
    sections = new String[letterList.size()];
    sections = letterList.toArray(sections);
  }

  @Override
  public int getCount() {
    return grapes.size();
  }

  @Override
  public Object getItem(int position) {
    return grapes.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public int getPositionForSection(int section) {
    // The section indexes the sorted array; with [A, C, M], section 2 returns the first position
    // of M.
    return letterPositions.get(sections[section]);
  }

  @Override
  public int getSectionForPosition(int position) {
    return 0;
  }

  @Override
  public Object[] getSections() {
    return sections;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    GrapeViewHolder holder;

    if (convertView == null || convertView.getTag() == null) {
      // With a null parent, the layout params of the row's root are not applied.
      convertView = inflater.inflate(R.layout.select_grapes_item, null);
      holder = new GrapeViewHolder();
      holder.nameView = convertView.findViewById(R.id.txtgrapetype);
      holder.topDivider = convertView.findViewById(R.id.divider1);
      holder.bottomDivider = convertView.findViewById(R.id.divider2);
      convertView.setTag(holder);
    } else {
      holder = (GrapeViewHolder) convertView.getTag();
    }

    final Grape grape = grapes.get(position);
    String name = grape.getName();
    holder.nameView.setText(name);

    // Selection is asked from the listener on every bind, so checkmarks follow the current
    // selection whenever rows are redrawn.
    boolean isPreSelected = this.listener.isGrapeSelected(grape);
    if (isPreSelected) {
      holder.nameView.setCompoundDrawablesWithIntrinsicBounds(
          0, 0, R.drawable.icon_checkmark, 0);
    } else {
      holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    // Only the last row shows the bottom divider; every other row shows the top one.
    if (position == grapes.size() - 1) {
      holder.topDivider.setVisibility(View.GONE);
      holder.bottomDivider.setVisibility(View.VISIBLE);
    } else {
      holder.topDivider.setVisibility(View.VISIBLE);
      holder.bottomDivider.setVisibility(View.GONE);
    }

    return convertView;
  }

  public static class GrapeViewHolder {
    public TextView nameView;
    public View topDivider;
    public View bottomDivider;
  }

  /**
   * Implemented by the host. Only isGrapeSelected is called in this adapter, where it drives the
   * checkmark.
   */
  public interface GrapeSelectionListener {
    ArrayList<Grape> getFilteredGrapes(
        GrapeFragment.ListType filterType);

    void onGrapeSelected(Grape grape);

    boolean isGrapeSelected(Grape grape);
  }
}
