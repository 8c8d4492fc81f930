package com.fentedex.common.bean;

public class Token {

	/**
	 * The field initializer runs before this body. So the "" default is always overwritten, and a
	 * null argument stays null.
	 */
	public Token(String token) {
		this.token = token;
	}

	private String token = "";
}
