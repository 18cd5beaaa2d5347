/*
 * Posted task that smoothly scrolls the scan result list to position 2, which is the third row
 * because positions start at 0.
 */
package app.listeners2;

public class ScrollToThirdItemTask implements Runnable {

  public final com.soltator.activities.BaseMenuScanActivity activity;

  public ScrollToThirdItemTask(com.soltator.activities.BaseMenuScanActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.resultList.smoothScrollToPosition(2);
  }
}
