package sharing;

import android.content.Intent;

import com.soltator.CoreApplication;

/**
 * Shares a text and its link through the apps that take plain text (TaskRunnable case 11).
 */
public class ShareHelper {

    /** A null package lets the user choose the app. */
    public static void share(String text, String url, String packageName) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, url == null ? text : text + " " + url);
        Intent intent = send;
        if (packageName != null) {
            send.setPackage(packageName);
        } else {
            intent = Intent.createChooser(send, null);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CoreApplication.instance.startActivity(intent);
    }
}
