/*
 * Describes one statement: its SQL, its arguments and key-generation flag, how its
 * PreparedStatement is processed, and cleanup.
 */
package cn.dradeza.struts.view;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public interface ResultMapper<T> {

    public T doStatement(PreparedStatement ps) throws SQLException;

    public boolean returnGeneratedKeys();

    public String getSql();

    public Object[] getArgs();

    public void clean();
}
