package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reason offered when skipping a box or cancelling a subscription, with its follow-up reasons.
 */
public class IxdaTixReason implements Serializable {

    public Long id;
    public String text;
    @SerializedName("icon_type")
    public IconType iconType;
    @SerializedName("sub_reasons")
    public ArrayList<IxdaTixReason> subReasons;

    public enum IconType {
        ;

        public final int drawableId;

        IconType(int drawableId) {
            this.drawableId = drawableId;
        }
    }
}
