/*
 * Builds an INSERT or UPDATE statement with ? placeholders from an object whose class carries
 * @Table and whose fields carry @Column. Field values are collected as arguments in placeholder
 * order. Both statement forms use the "SET col=?" syntax.
 */
package cn.dradeza.struts.wrapper;

import cn.dradeza.struts.annotation.Column;
import cn.dradeza.struts.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EntityWrapper {

	public enum SQLType {
		INSERT, UPDATE
	}

	private final StringBuilder sql;

	private final List<Object> args = new ArrayList<Object>();

	public EntityWrapper(Object data, SQLType type) {
		// The class must carry @Table, because getAnnotation returns null without it and the
		// value() call then throws.
		sql = new StringBuilder(type == SQLType.INSERT ? "INSERT INTO " : "UPDATE ")
				.append(data.getClass().getAnnotation(Table.class).value()).append(" SET ");
		List<Field> fields = columns(data.getClass());
		if (type == SQLType.UPDATE) {
			// 主键(第一个字段)放到最后, 作为WHERE条件
			fields.add(fields.remove(0));
		}
		// Counts the columns in the SET list; for UPDATE the key moved to the end is left out so
		// that it lands in WHERE.
		int set = type == SQLType.INSERT ? fields.size() : fields.size() - 1;
		try {
			for (int i = 0; i < fields.size(); i++) {
				// For UPDATE on Book(id,title), the fields become [title,id] and set is 1, giving
				// "UPDATE book SET title=? WHERE id=?". For INSERT the result is "INSERT INTO book
				// SET id=?,title=?".
				sql.append(i == 0 ? "" : i < set ? "," : " WHERE ").append(column(fields.get(i))).append("=?");
				args.add(fields.get(i).get(data));
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public String getSql() {
		return sql.toString();
	}

	public Object[] getArgs() {
		return args.toArray();
	}

	public static List<Field> columns(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		// Reads only fields declared on the class itself, not inherited ones; each is made
		// accessible so private fields can be read and written.
		for (Field field : clazz.getDeclaredFields()) {
			if (field.isAnnotationPresent(Column.class)) {
				field.setAccessible(true);
				list.add(field);
			}
		}
		return list;
	}

	public static String column(Field field) {
		return field.getAnnotation(Column.class).value();
	}
}
