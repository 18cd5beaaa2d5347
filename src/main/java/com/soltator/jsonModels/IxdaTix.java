package com.soltator.jsonModels;

import java.io.Serializable;
import java.util.List;

/**
 * A wine club with the bottle options a member can pick from.
 */
public class IxdaTix implements Serializable {

    public long id;
    public String name;
    public List<IxdaTixOptions> options;
}
