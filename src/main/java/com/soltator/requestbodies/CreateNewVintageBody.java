/*
 * Declares an empty request body type with no fields of its own.
 */
package com.soltator.requestbodies;

public class CreateNewVintageBody {
}
