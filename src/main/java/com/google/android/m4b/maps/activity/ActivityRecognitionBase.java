/*
 * Declares an empty public class with no fields or methods.
 */
package com.google.android.m4b.maps.activity;

public class ActivityRecognitionBase {
}
