/*
 * Holds direct references to the wine club box row's views, so code can set them without looking
 * them up. The constructor takes every view of the layout but keeps only the root, the title and
 * message texts, the bottles view, the track text and the two buttons. The background, bottom
 * mask, card and barrier are accepted and dropped.
 */
package bindings;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.soltator.views.MixedCaseBottlesView;

/** The views of the wine club's box row (wine_club_mixed_cases): status texts, bottles and its three buttons. */
public class MixedCaseBoxBinding {
    /**
     * The row's top view; all the other views are inside it.
     */
    public final ConstraintLayout root;
    public final Button goToMyOrders;
    public final TextView message;
    public final MixedCaseBottlesView mixedCaseView;
    public final TextView title;
    public final TextView trackYourOrder;
    public final Button whatsInTheCase;

    /**
     * After root, the arguments follow the alphabetical order of the view names. A new view goes
     * in at its alphabetical place, and every caller must pass it there.
     */
    public MixedCaseBoxBinding(ConstraintLayout root, RoundedImageView background, ImageView bottomMask, CardView cardView,
            Button goToMyOrders, TextView message, MixedCaseBottlesView mixedCaseView, TextView title, Barrier topButtonBarrier,
            TextView trackYourOrder, Button whatsInTheCase) {
        this.root = root;
        this.goToMyOrders = goToMyOrders;
        this.message = message;
        this.mixedCaseView = mixedCaseView;
        this.title = title;
        this.trackYourOrder = trackYourOrder;
        this.whatsInTheCase = whatsInTheCase;
    }
}
