/*
 * Turns the server reply for scanned menu lines into MenuScanMatch objects and hands them to the
 * scan activity. rects and texts are parallel lists with one entry per line, and the reply maps a
 * line index to a vintage. Each match gets its rect, text, line index and four corners as
 * fractions of the image size, and the list is then sorted by position. An unsuccessful reply, a
 * null body or a failed call each give showMatches(null).
 */
package app.listeners2;

import android.graphics.Rect;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.MenuScanMatch;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.scan.ImageScale;
import app.sorting.MatchComparators;

public class ScanMatchCallback implements retrofit2.Callback<Map<Integer, VintageBackend>> {
  public final com.soltator.activities.BaseMenuScanActivity activity;
  /**
   * One Rect per scanned line; its place in this list is the line index used as the key into the
   * reply.
   */
  public final List rects;
  /**
   * Text per line, read by the same index as rects, so it must hold at least as many entries.
   */
  public final List texts;
  public final ImageScale scale;

  public ScanMatchCallback(com.soltator.activities.BaseMenuScanActivity activity, List rects,
      List texts, ImageScale scale) {
    this.activity = activity;
    this.rects = rects;
    this.texts = texts;
    this.scale = scale;
  }

  /**
   * Float division gives a fraction of the height: y 300 with height 1200 gives 0.25. A height of
   * 0 gives infinity or NaN instead of an exception.
   */
  public final Float scaleY(int y) {

    return (float) y / scale.height;
  }

  public final Float scaleX(int x) {

    return (float) x / scale.width;
  }

  @Override
  public void onResponse(retrofit2.Call<Map<Integer, VintageBackend>> call, retrofit2.Response<Map<Integer, VintageBackend>> res) {
    if (res.isSuccessful()) {
      res.toString();
      Map<Integer, VintageBackend> result = res.body();
      if (result != null) {
        List<MenuScanMatch<Vintage>> vintageList = new ArrayList();

        int n = 0;
        for (Rect rect : (List<Rect>) rects) {
          MenuScanMatch<Vintage> temp = new MenuScanMatch<Vintage>();
          // A line with no entry in the reply still gets a match, just without an id or vintage.
          Vintage vintage = result.get(n);

          if (vintage != null) {
            temp.setId((int) vintage.getId());
            temp.setVintage(vintage);
          }

          // Corners of the rect, relative to the image size
          List<Float> v1 = new ArrayList<Float>(Arrays.asList(scaleX(rect.left),
              scaleY(rect.top)));
          List<Float> v2 = new ArrayList<Float>(Arrays.asList(scaleX(rect.right),
              scaleY(rect.top)));
          List<Float> v3 = new ArrayList<Float>(Arrays.asList(scaleX(rect.right),
              scaleY(rect.bottom)));
          List<Float> v4 = new ArrayList<Float>(Arrays.asList(scaleX(rect.left),
              scaleY(rect.bottom)));

          // Corners run from top-left to top-right to bottom-right to bottom-left.
          List<List<Float>> bd = new ArrayList<List<Float>>(Arrays.asList(v1, v2, v3, v4));

          temp.setBoundingArea(bd);
          temp.setRect(rect);
          temp.setLine(n);
          temp.setText((String) texts.get(n));

          vintageList.add(temp);
          n++;
        }

        // Line numbers are set before sorting, so each match keeps its original index even when
        // its place in the list changes.
        Collections.sort(vintageList, MatchComparators.BY_POSITION);

        activity.showMatches(vintageList);
      } else {
        activity.showMatches(null);
      }
    } else {
      activity.showMatches(null);
    }
  }

  @Override
  public void onFailure(retrofit2.Call<Map<Integer, VintageBackend>> call, Throwable t) {
    activity.showMatches(null);
  }
}
