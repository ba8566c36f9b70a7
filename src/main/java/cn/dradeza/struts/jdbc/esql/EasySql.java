/*
 * Pairs a session with a table name through the static table factory; no other members use the two
 * values.
 */
package cn.dradeza.struts.jdbc.esql;

import cn.dradeza.struts.jdbc.SqlSession;

public class EasySql {

	private final SqlSession session;

	private final String table;

	private EasySql(SqlSession session, String table) {
		this.session = session;
		this.table = table;
	}

	public static EasySql table(SqlSession session, String table) {
		return new EasySql(session, table);
	}
}
