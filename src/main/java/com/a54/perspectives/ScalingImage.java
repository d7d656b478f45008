/*
 * Declares an empty public class with no fields or methods.
 */
package com.a54.perspectives;

public class ScalingImage {

}
