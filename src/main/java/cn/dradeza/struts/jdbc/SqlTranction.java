/*
 * Wraps one connection as a manual transaction: the constructor turns auto-commit off, and commit,
 * rollback and close act on that connection directly.
 */
package cn.dradeza.struts.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

public class SqlTranction {

	final Connection conn;

	public SqlTranction(Connection conn) throws SQLException {
		this.conn = conn;
		conn.setAutoCommit(false);
	}

	public void commit() throws SQLException {
		conn.commit();
	}

	public void rollback() throws SQLException {
		conn.rollback();
	}

	public void close() throws SQLException {
		conn.close();
	}
}
