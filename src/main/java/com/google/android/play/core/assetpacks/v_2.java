package com.google.android.play.core.assetpacks;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.soltator.views.MixedCaseBottlesView;

/**
 * Views of the wine club's box-ready preview row (preview_box_ready_binder): a is the root, y the
 * go-to-your-orders button, H1 the bottles view.
 */
public final class v_2 {
    public final View a;
    public final View y;
    public final View H1;

    public v_2(ConstraintLayout root, RoundedImageView background, TextView beingPrepared, ImageView bottomMask,
            CardView cardView, Button goToYourOrders, MixedCaseBottlesView mixedCaseView,
            TextView weWillNotifyYouHeader, TextView yourClubDeliveryHeading) {
        this.a = root;
        this.y = goToYourOrders;
        this.H1 = mixedCaseView;
    }
}
