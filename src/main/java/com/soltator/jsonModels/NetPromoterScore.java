package com.soltator.jsonModels;

import java.util.List;

/**
 * A net promoter survey and its answers.
 */
public class NetPromoterScore {

    public List<String> answers;
}
