package com.welrerel.frame.view;

/**
 * This class declares no members and inherits only from Object.
 */
public class CustomWidthListView {
}
