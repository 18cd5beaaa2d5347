/*
 * One Comparator class with four shared instances. The mode picks which type both arguments are
 * cast to and which field is compared; passing the wrong type for a mode throws
 * ClassCastException.
 */
package app.listeners2;

import com.soltator.jsonModels.IxdaTixOptions;

import java.util.Comparator;

import app.ranking.RankedItem;
import app.wine.details.WineCriticsAdapter;

public final class SortOrderComparator implements Comparator {
  public static final SortOrderComparator DESC_INTEGER = new SortOrderComparator(0);

  public static final SortOrderComparator BY_RANK = new SortOrderComparator(1);

  public static final SortOrderComparator BY_POSITION = new SortOrderComparator(2);

  public static final SortOrderComparator BY_SCORE = new SortOrderComparator(3);

  public final int mode;

  public SortOrderComparator(int mode) {
    this.mode = mode;
  }

  @Override
  public final int compare(Object a, Object b) {
    switch (mode) {
      case 0: {
        Integer i1 = (Integer) a;
        Integer i2 = (Integer) b;
        // The arguments are swapped so larger integers come first, e.g. 7 sorts before 3.
        return Integer.compare(i2, i1);
      }
      case 1: {
        RankedItem o1 = (RankedItem) a;
        RankedItem o2 = (RankedItem) b;
        // Ascending, so rank 1 sorts before rank 2.
        return Integer.compare(o1.rank, o2.rank);
      }
      case 2: {
        IxdaTixOptions a0 = (IxdaTixOptions) a;
        IxdaTixOptions b0 = (IxdaTixOptions) b;
        return Integer.compare(a0.position, b0.position);
      }
      default: {
        WineCriticsAdapter.CriticItem a1 = ((WineCriticsAdapter.CriticItem) a);
        WineCriticsAdapter.CriticItem b1 = ((WineCriticsAdapter.CriticItem) b);
        // Any mode other than 0 to 2 lands here. Subtracting the kinds orders them ascending.
        return a1.getKind() - b1.getKind();
      }
    }
  }
}
