/*
 * Concatenates two object arrays into a new one, first's elements then rest's; for example, [1,2]
 * and 3 give [1,2,3].
 */
package cn.dradeza.struts.util;

public class ObjectUtils {
	public static Object[] mergeArray(Object[] first, Object... rest) {
		Object[] array = new Object[first.length + rest.length];
		System.arraycopy(first, 0, array, 0, first.length);
		System.arraycopy(rest, 0, array, first.length, rest.length);
		return array;
	}
}
