/*
 * Runs parameterized SQL over JDBC by pairing a connection with a ResultMapper, which supplies the
 * SQL and arguments and decides how to run the statement and shape its result. Callers either
 * borrow a fresh connection from the data source for each call or reuse a transaction's
 * connection. Both paths bind arguments in order, run the mapper, then clear the mapper's fields.
 * The nested mappers cover list queries, single-row queries, entity insert or update, and plain
 * update counts; rows become objects through reflection over annotated columns.
 */
package cn.dradeza.struts.jdbc;

import cn.dradeza.struts.view.ResultMapper;
import cn.dradeza.struts.wrapper.EntityWrapper;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

public abstract class SqlSessionBase {

	private final DataSource ds;

	public SqlSessionBase(DataSource ds) {
		this.ds = ds;
	}

	/**
	 * Opens and closes its own connection for each call, so the statement runs under that
	 * connection's default commit mode. SQLException is rethrown unchecked here, unlike in the
	 * transaction overload.
	 */
	protected <T> T execute(ResultMapper<T> mapper) {
		try (Connection conn = ds.getConnection()) {
			return execute(conn, mapper);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Reuses the transaction's connection without closing it, so commit, rollback and close stay
	 * with the caller.
	 */
	protected <T> T execute(SqlTranction tran, ResultMapper<T> mapper) throws SQLException {
		return execute(tran.conn, mapper);
	}

	private <T> T execute(Connection conn, ResultMapper<T> mapper) throws SQLException {
		try (PreparedStatement ps = conn.prepareStatement(mapper.getSql())) {
			Object[] args = mapper.getArgs();
			// JDBC parameters are 1-based, so args[0] binds to the first placeholder.
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			return mapper.doStatement(ps);
		} finally {
			// Runs even when the statement fails and nulls the mapper's sql and args, so a mapper
			// cannot supply its SQL again after one run.
			mapper.clean();
		}
	}

	static <T> T toObject(ResultSet rs, Class<T> target) throws SQLException {
		// Targets from java.* packages are read from the first column only; for example, SELECT
		// COUNT(*) with Long.class yields the count.
		if (target.getName().startsWith("java.")) {
			return rs.getObject(1, target);
		}
		try {
			// Other targets need a no-argument constructor; each @Column field is filled from the
			// column named by its annotation, converted to the field's type.
			T obj = target.getDeclaredConstructor().newInstance();
			for (Field field : EntityWrapper.columns(target)) {
				field.set(obj, rs.getObject(EntityWrapper.column(field), field.getType()));
			}
			return obj;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	static abstract class BaseResultMapper<T> implements ResultMapper<T> {

		private String sql;

		private Object[] args;

		BaseResultMapper(String sql, Object[] args) {
			this.sql = sql;
			this.args = args;
		}

		public boolean returnGeneratedKeys() {
			return false;
		}

		public String getSql() {
			return sql;
		}

		public Object[] getArgs() {
			return args;
		}

		public void clean() {
			sql = null;
			args = null;
		}
	}

	static class queryResultMapper<T> extends BaseResultMapper<List<T>> {

		private final Class<T> target;

		queryResultMapper(Class<T> target, String sql, Object[] args) {
			super(sql, args);
			this.target = target;
		}

		public List<T> doStatement(PreparedStatement ps) throws SQLException {
			List<T> list = new ArrayList<T>();
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					list.add(toObject(rs, target));
				}
			}
			return list;
		}
	}

	static class singleResultMapper<T> extends BaseResultMapper<T> {

		private final Class<T> target;

		singleResultMapper(Class<T> target, String sql, Object[] args) {
			super(sql, args);
			this.target = target;
		}

		public T doStatement(PreparedStatement ps) throws SQLException {
			try (ResultSet rs = ps.executeQuery()) {
				// Only the first row is read, and an empty result gives null.
				return rs.next() ? toObject(rs, target) : null;
			}
		}
	}

	static class entityResultMapper extends BaseResultMapper<Boolean> {

		entityResultMapper(Object data, EntityWrapper.SQLType type) {
			this(new EntityWrapper(data, type));
		}

		private entityResultMapper(EntityWrapper wrapper) {
			super(wrapper.getSql(), wrapper.getArgs());
		}

		public Boolean doStatement(PreparedStatement ps) throws SQLException {
			// True when at least one row changed.
			return ps.executeUpdate() > 0;
		}
	}

	static class defaultResultMapper extends BaseResultMapper<Integer> {

		defaultResultMapper(String sql, Object[] args) {
			super(sql, args);
		}

		public Integer doStatement(PreparedStatement ps) throws SQLException {
			return ps.executeUpdate();
		}
	}
}
