/*
 * Declares an empty class with no fields or methods.
 */
package com.tornerix.android.drive;

public class GDriveConstant {}
