/*
 * Builds a mapper object for each query, paging call, entity write or raw statement, and hands it
 * to the inherited execute method, which returns whatever that mapper produces. Each operation
 * comes in two forms: one with no transaction argument that declares no checked exception, and one
 * taking a SqlTranction that may throw SQLException. table starts an EasySql builder bound to this
 * session.
 */
package cn.dradeza.struts.jdbc;

import cn.dradeza.struts.jdbc.esql.EasySql;
import cn.dradeza.struts.util.ObjectUtils;
import cn.dradeza.struts.view.PageResult;
import cn.dradeza.struts.wrapper.EntityWrapper;

import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

public final class SqlSession extends SqlSessionBase {

    public SqlSession(DataSource ds) {
        super(ds);
    }

    public EasySql table(String table) {
        return EasySql.table(this, table);
    }

    public <T> List<T> selectList(Class<T> target, String sql, Object... array) {
        return this.execute(new queryResultMapper<T>(target, sql, array));
    }

    public <T> List<T> selectList(SqlTranction tran, Class<T> target, String sql, Object... array) throws SQLException {
        return this.execute(tran, new queryResultMapper<T>(target, sql, array));
    }

    /**
     * The same arguments are bound to both countSql and fetchSql, so the two statements need
     * identical placeholders. The total is stored in result before the page is fetched.
     */
    public <T> List<T> selectPage(Class<T> target, PageResult result, String fetchSql, String countSql, Object... array) {
        result.setTotal(this.selectOne(Long.class, countSql, array));
        // These MySQL-style offset,count placeholders sit at the very end, so start row and page
        // size must follow the caller's arguments: args {5} with start 20 and size 10 bind as 5,
        // 20, 10.
        fetchSql = fetchSql + " LIMIT ?,?";
        return this.selectList(target, fetchSql, ObjectUtils.mergeArray(array, result.getStartRow(), result.getPageSize()));
    }

    public <T> T selectOne(Class<T> target, String sql, Object... array) {
        return this.execute(new singleResultMapper<T>(target, sql, array));
    }

    public <T> T selectOne(SqlTranction tran, Class<T> target, String sql, Object... array) throws SQLException {
        return this.execute(tran, new singleResultMapper<T>(target, sql, array));
    }


    public boolean insert(final Object data) {
        return this.execute(new entityResultMapper(data, EntityWrapper.SQLType.INSERT));
    }

    public boolean insert(SqlTranction tran, final Object data) throws SQLException {
        return this.execute(tran, new entityResultMapper(data, EntityWrapper.SQLType.INSERT));
    }

    public boolean update(final Object data) {
        return this.execute(new entityResultMapper(data, EntityWrapper.SQLType.UPDATE));
    }

    public boolean update(SqlTranction tran, final Object data) throws SQLException {
        return this.execute(tran, new entityResultMapper(data, EntityWrapper.SQLType.UPDATE));
    }

    public int execute(String sql, Object... array) {
        return this.execute(new defaultResultMapper(sql, array));
    }

    public int execute(SqlTranction tran, String sql, Object... array) throws SQLException {
        return this.execute(tran, new defaultResultMapper(sql, array));
    }
}
