/*
 * Error code constants; SYSTEM_ERROR is 1.
 */
package com.valraren.common;

public class StbErrorDefine {
	public static final int SYSTEM_ERROR = 1;
}
