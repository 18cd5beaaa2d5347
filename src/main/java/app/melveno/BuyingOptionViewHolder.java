/*
 * Holds the views of one buying-option row in a RecyclerView list. It inflates the row layout,
 * looks up each child view once by id and keeps them in final fields. It also builds a
 * rounded-corner image transformation for the row. The wine sits in a plain mutable field, so a
 * holder can be given another wine after it is created.
 */
package app.melveno;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.views.FancyPriceView;

import app.compat.ContextColors;

import imageloader.ImageTransformation;

import roundedimage.RoundedCornerTransformation;
import roundedimage.TransformationBuilder;

import app.ui.ViewInflater;

import soltator.web.app.R;

public class BuyingOptionViewHolder extends RecyclerView.ViewHolder {

    public final View grapevineBright;
    public final TextView cartWineCount;
    public final ImageView percentageBadge;
    public final TextView soltatorPriceAgent;
    public final TextView percentageLower;
    public final View shoppingCartContainer;
    public final View priceAgentContainer;
    public final ImageView blueArrow;
    public final ImageTransformation imageTransform;
    public final View alternateVintageMessageContainer;
    public final ImageView merchantLogo;
    public final View locationContainer;
    public final FancyPriceView buyButton;
    public final TextView alternateVintage;
    public final TextView priceMessage;
    public final TextView soldBy;
    public final TextView location;
    public final TextView merchantDescription;

    /**
     * Left non-final, unlike the view fields, so it can be reassigned after construction; the
     * constructor sets it last.
     */
    public Wine wine;

    public BuyingOptionViewHolder(final ViewGroup parent, Wine wine) {
        // The row is inflated first because every later step reads itemView, which only exists
        // once this super call has run.
        super(ViewInflater.inflate(parent, R.layout.buying_option_vc_item, parent, false));

        // Corners of radius 5 with a border width of 1, filled with the glass_backdrop color; the
        // color is resolved through the row's context because a color resource needs a Context.
        TransformationBuilder builder = new TransformationBuilder();
        builder.setCornerRadius(5.0f);
        Context context = itemView.getContext();
        builder.setBackgroundColor(ContextColors.Impl.getColor(context, R.color.glass_backdrop));
        builder.setBorderWidth(1.0f);
        imageTransform = new RoundedCornerTransformation(builder);

        // Each lookup runs once here so later code can reuse the fields; an id the layout lacks
        // leaves its field null.
        shoppingCartContainer = itemView.findViewById(R.id.wines_from_merchant_exist_in_shopping_cart_container);
        priceAgentContainer = itemView.findViewById(R.id.price_agent_container);
        blueArrow = itemView.findViewById(R.id.blue_arrow);
        percentageLower = itemView.findViewById(R.id.now_percentage_lower);
        merchantLogo = itemView.findViewById(R.id.merchant_logo);
        buyButton = itemView.findViewById(R.id.vc_buy_button);
        alternateVintage = itemView.findViewById(R.id.vc_alternate_vintage);
        priceMessage = itemView.findViewById(R.id.vc_price_message);
        soldBy = itemView.findViewById(R.id.vc_sold_by);
        locationContainer = itemView.findViewById(R.id.vc_location_container);
        location = itemView.findViewById(R.id.vc_location);
        merchantDescription = itemView.findViewById(R.id.vc_merchant_description);
        cartWineCount = itemView.findViewById(R.id.cart_wine_count);
        alternateVintageMessageContainer = itemView.findViewById(R.id.alternate_vintage_price_message_container);
        percentageBadge = itemView.findViewById(R.id.percentage_badge);
        soltatorPriceAgent = itemView.findViewById(R.id.soltator_price_agent);
        grapevineBright = itemView.findViewById(R.id.grapevine_bright);

        this.wine = wine;
    }
}
