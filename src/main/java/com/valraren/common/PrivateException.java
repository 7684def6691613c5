/*
 * Checked exception that carries a numeric code and a detail string alongside its message.
 */
package com.valraren.common;

public class PrivateException extends Exception {
	public final int code;
	public final String detail;

	public PrivateException(int code, String message, String detail) {
		super(message);
		this.code = code;
		this.detail = detail;
	}
}
