/*
 * Integration tests against a local MariaDB test database. Before each test the book table is
 * recreated with five rows, then the tests check insert, update, single-row select, paging with a
 * count, and rollback inside a transaction.
 */
package cn.dradeza.struts.jdbc;

import static org.junit.Assert.*;

import cn.dradeza.struts.annotation.Column;
import cn.dradeza.struts.annotation.Table;
import cn.dradeza.struts.view.PageResult;

import java.sql.SQLException;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.mariadb.jdbc.MariaDbDataSource;

public class SqlSessionTest {

	@Table("book")
	public static class Book {
		/**
		 * id is declared first, which EntityWrapper's UPDATE relies on to use it as the key.
		 */
		@Column("id")
		Long id;
		@Column("title")
		String title;
	}

	MariaDbDataSource ds;

	SqlSession session;

	@Before
	public void setUp() throws SQLException {
		ds = new MariaDbDataSource("jdbc:mariadb://localhost/test?user=root");
		session = new SqlSession(ds);
		// SERIAL numbers the five inserted rows 1 to 5, so the next insert gets id 6.
		session.execute("CREATE OR REPLACE TABLE book (id SERIAL, title TEXT)");
		session.execute("INSERT INTO book (title) VALUES ('a'),('b'),('c'),('d'),('e')");
	}

	@Test
	public void insertSelectOneUpdate() {
		Book book = new Book();
		book.title = "f";
		// id is still null here, so the INSERT binds NULL for it and the database assigns 6.
		assertTrue(session.insert(book));
		book.id = 6L;
		book.title = "g";
		assertTrue(session.update(book));
		assertEquals("g", session.selectOne(Book.class, "SELECT * FROM book WHERE id=6").title);
		// Id 0 matches no row, which exercises the null branch of the single-row mapper.
		assertNull(session.selectOne(Book.class, "SELECT * FROM book WHERE id=0"));
	}

	@Test
	public void selectPage() {
		PageResult page = new PageResult(2, 2);
		// Page 2 of size 2 starts after two rows, giving the third and fourth titles.
		assertEquals(Arrays.asList("c", "d"), session.selectPage(String.class, page, "SELECT title FROM book ORDER BY id", "SELECT COUNT(*) FROM book"));
		assertEquals(Long.valueOf(5), page.getTotal());
	}

	@Test
	public void executeInTransaction() throws SQLException {
		SqlTranction tran = new SqlTranction(ds.getConnection());
		try {
			assertEquals(5, session.execute(tran, "DELETE FROM book"));
			tran.rollback();
			// The count is read on the transaction's own connection after rollback, so all 5 rows
			// are back.
			assertEquals(Long.valueOf(5), session.selectOne(tran, Long.class, "SELECT COUNT(*) FROM book"));
		} finally {
			tran.close();
		}
	}
}
