/*
 * Declares an empty public holder class with no fields or methods.
 */
package com.welrerel.common.adapter.recycler;

public class BaseViewHolder {
}
