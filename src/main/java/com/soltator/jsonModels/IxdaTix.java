package com.soltator.jsonModels;

import java.util.List;

/**
 * A wine club with the bottle options a member can pick from.
 */
public class IxdaTix {

    public long id;
    public String name;
    public List<IxdaTixOptions> options;
}
