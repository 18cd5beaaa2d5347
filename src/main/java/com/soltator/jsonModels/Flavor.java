package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * A flavor group of a wine's taste, handed on to the screen of reviews that name it.
 */
public class Flavor implements Serializable {
}
