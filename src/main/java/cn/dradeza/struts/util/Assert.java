/*
 * Null-check helper that throws NullPointerException naming the argument.
 */
package cn.dradeza.struts.util;

public class Assert {
	/**
	 * Returns silently for non-null o; name only feeds the message.
	 */
	public static void notNull(Object o, String name) {
		if (o == null) {
			throw new NullPointerException("The " + name + " can not be null");
		}
	}
}
