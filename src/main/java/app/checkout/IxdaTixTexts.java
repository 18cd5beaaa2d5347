package app.checkout;

import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.IxdaTix;

import soltator.web.app.R;

/**
 * The wine club's selling texts.
 */
public class IxdaTixTexts {

    /** The text, given the bottles of the club's second option. */
    public static void setClubText(TextView textView, int textRes, IxdaTix club) {
        textView.setText(textView.getContext().getString(textRes, IxdaTixHelper.optionTwoBottleCount(club)));
    }

    public static CharSequence getSellingPointText() {
        return CoreApplication.instance.getString(R.string.wine_club_preview_selling_point);
    }
}
