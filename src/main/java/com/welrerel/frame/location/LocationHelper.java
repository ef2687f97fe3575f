/*
 * Declares an empty class with no fields or methods.
 */
package com.welrerel.frame.location;

public class LocationHelper {
}
