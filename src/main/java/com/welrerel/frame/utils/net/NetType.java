/*
 * Four constants naming network kinds: WIFI, CMNET, CMWAP and NONE.
 */
package com.welrerel.frame.utils.net;

public enum NetType {
	WIFI, CMNET, CMWAP, NONE
}
