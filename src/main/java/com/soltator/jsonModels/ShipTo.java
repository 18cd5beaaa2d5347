package com.soltator.jsonModels;

import java.io.Serializable;

public class ShipTo implements Serializable {
    /** The shipping price depends on the zip code, or on the state. */
    public boolean by_zip_code;
    public boolean by_state;
}
