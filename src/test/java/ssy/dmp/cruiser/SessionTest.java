/*
 * Exercises each Session operation against a mini cluster started once for the class. The fixture
 * creates the sample table, a namespace ns and a GBK-mapped ns:wide table, and opens one shared
 * session. Tests use distinct rowkeys so they can share tables without interfering. One test uses
 * its own factory to check connection sharing and destruction. The teardown closes the session,
 * then the factory's connection, then the cluster.
 */
package ssy.dmp.cruiser;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.hadoop.hbase.HBaseTestingUtility;
import org.apache.hadoop.hbase.NamespaceDescriptor;
import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.Connection;
import org.apache.hadoop.hbase.client.Durability;
import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.Increment;
import org.apache.hadoop.hbase.client.Mutation;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.util.Bytes;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ssy.dmp.cruiser.annotation.Column;
import ssy.dmp.cruiser.annotation.HTable;
import ssy.dmp.cruiser.enumeration.Encode;
import ssy.dmp.cruiser.session.DefaultSessionFactory;
import ssy.dmp.cruiser.session.Session;

/**
 * 在HBase mini cluster上逐项检验Session的功能
 */
public class SessionTest {
	private static final Charset GBK = Charset.forName("GBK");
	private static final HBaseTestingUtility HBASE = new HBaseTestingUtility();
	private static final DefaultSessionFactory FACTORY = new DefaultSessionFactory();
	private static Session session;

	/**
	 * Maps to ns:wide with a Chinese qualifier so that both names and values go through GBK, not
	 * UTF-8.
	 */
	@HTable(namespace = "ns", tableName = "wide", charset = "GBK")
	public static class Wide {
		@Column(columnFamily = "w", qualifier = "名", encode = Encode.String)
		public String text;
	}

	@BeforeClass
	public static void start() throws Exception {
		HBASE.startMiniCluster();
		HBASE.createTable(TableName.valueOf("sample"), Bytes.toByteArrays(new String[] { "n", "t" }));
		// The namespace must exist before ns:wide can be created.
		HBASE.getAdmin().createNamespace(NamespaceDescriptor.create("ns").build());
		HBASE.createTable(TableName.valueOf("ns:wide"), "w");
		session = FACTORY.openSession(HBASE.getConfiguration());
	}

	@AfterClass
	public static void stop() throws Exception {
		session.close();
		FACTORY.destroy();
		HBASE.shutdownMiniCluster();
	}

	private static byte[] row(String rowkey) {
		return Bytes.toBytes(rowkey);
	}

	@Test
	public void factorySharesOneConnectionUntilDestroy() throws Exception {
		DefaultSessionFactory factory = new DefaultSessionFactory();
		try {
			// A factory with neither a configuration nor an injected connection fails with
			// IllegalArgumentException("connection is null").
			factory.openSession();
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("connection is null", e.getMessage());
		}
		// Sessions from one factory share one connection, and an injected connection is handed out
		// as is.
		Connection connection = factory.openSession(HBASE.getConfiguration()).getConnection();
		assertSame(connection, factory.openSession(HBASE.getConfiguration()).getConnection());
		DefaultSessionFactory injected = new DefaultSessionFactory();
		injected.setConnection(connection);
		assertSame(connection, injected.openSession().getConnection());
		factory.destroy();
		assertTrue(connection.isClosed());
	}

	@Test
	public void putThenGetOneObject() throws Exception {
		session.put(Sample.of("one", 1), row("one"));
		Sample got = session.get(new Get(row("one")), Sample.class);
		assertEquals("one", got.name);
		assertEquals(1, got.i);
		assertEquals("标签1", got.label);
		// A missing row maps to null, not to an empty object.
		assertNull(session.get(new Get(row("absent")), Sample.class));
	}

	@Test
	public void batchPutThenGetListInOrder() throws Exception {
		Map<byte[], Sample> samples = new LinkedHashMap<>();
		samples.put(row("list1"), Sample.of("list1", 1));
		samples.put(row("list2"), Sample.of("list2", 2));
		session.put(samples, Sample.class);
		// The results follow the Get order, list2, absent, list1, with null at the absent
		// position.
		List<Sample> got = session.getList(Arrays.asList(new Get(row("list2")), new Get(row("absent")),
				new Get(row("list1"))), Sample.class);
		assertEquals("list2", got.get(0).name);
		assertNull(got.get(1));
		assertEquals("list1", got.get(2).name);
	}

	@Test
	public void scanObjectsAndRowKeys() throws Exception {
		session.put(Sample.of("scan1", 1), row("scan1"));
		session.put(Sample.of("scan2", 2), row("scan2"));
		// The prefix filter restricts the scan to scan1 and scan2, which come back in rowkey
		// order.
		Scan scan = new Scan().setRowPrefixFilter(row("scan"));
		List<Sample> got = session.scan(scan, Sample.class);
		assertEquals(2, got.size());
		assertEquals("scan2", got.get(1).name);
		assertEquals(Arrays.asList("scan1", "scan2"), session.getRowKeyStringList(scan, "sample"));
	}

	@Test
	public void deleteRemovesOnlyMappedColumns() throws Exception {
		Sample sample = Sample.of("del", 7);
		session.put(sample, row("del"));
		// Adds an unmapped cell n:other that the entity delete must leave alone.
		session.batchMutate("sample", Collections.<Mutation>singletonList(
				new Put(row("del")).addColumn(row("n"), row("other"), row("stays"))));
		session.delete(sample, row("del"));
		Result raw = session.get(new Get(row("del")), "sample");
		// Only the unmapped cell remains, so the row still exists.
		assertEquals(1, raw.size());
		assertEquals("stays", Bytes.toString(raw.getValue(row("n"), row("other"))));
		// Since the row is not empty, an object comes back with defaults: 0 for the int and null
		// for the String.
		Sample emptied = session.get(new Get(row("del")), Sample.class);
		assertEquals(0, emptied.i);
		assertNull(emptied.name);
	}

	@Test
	public void batchDelete() throws Exception {
		Map<byte[], Sample> samples = Collections.singletonMap(row("bdel"), Sample.of("bdel", 1));
		session.put(samples, Sample.class);
		session.delete(samples, Sample.class);
		// All the row's cells were mapped columns, so after the batch delete the row is empty and
		// reads as null.
		assertNull(session.get(new Get(row("bdel")), Sample.class));
	}

	@Test
	public void textRowKeyUsesTableCharsetAndNamespace() throws Exception {
		Wide wide = new Wide();
		wide.text = "宽";
		// The rowkey goes through the GBK path, so the raw lookup below must use
		// "键".getBytes(GBK).
		session.put(wide, "键");
		byte[] rowkey = "键".getBytes(GBK);
		Result raw = session.get(new Get(rowkey), "ns:wide");
		byte[] cell = raw.getValue(row("w"), "名".getBytes(GBK));
		assertEquals("宽", new String(cell, GBK));
		assertEquals("宽", session.get(new Get(rowkey), Wide.class).text);
		session.delete(wide, "键");
		assertTrue(session.get(new Get(rowkey), "ns:wide").isEmpty());
	}

	@Test
	public void rawCallsReachTheTable() throws Exception {
		// The increments add up: 5 + 2 = 7, stored as an 8-byte long.
		session.incr("sample", new Increment(row("raw")).addColumn(row("n"), row("c"), 5));
		Result result = session.incr("sample", new Increment(row("raw")).addColumn(row("n"), row("c"), 2));
		assertEquals(7, Bytes.toLong(result.getValue(row("n"), row("c"))));
		Put put = new Put(row("raw")).addColumn(row("n"), row("x"), row("y"));
		// The durability overload changes the Put object itself, which the next line checks.
		session.batchMutate("sample", Collections.<Mutation>singletonList(put), Durability.SKIP_WAL);
		assertEquals(Durability.SKIP_WAL, put.getDurability());
		assertEquals(1, session.get(Collections.singletonList(new Get(row("raw"))), "sample").length);
		// Start row raw with an inclusive stop row raw limits the scan to that single row.
		try (ResultScanner scanner = session.scan(new Scan().withStartRow(row("raw")).withStopRow(row("raw"), true),
				"sample")) {
			assertEquals("y", Bytes.toString(scanner.next().getValue(row("n"), row("x"))));
		}
		assertSame(HBASE.getConfiguration(), session.getConfiguration());
	}

	@Test
	public void closeKeepsSharedConnection() throws Exception {
		Session other = FACTORY.openSession(HBASE.getConfiguration());
		other.put(Sample.of("close", 1), row("close"));
		// Closing a second session leaves the shared connection open, so the main session still
		// reads the row.
		other.close();
		assertFalse(other.getConnection().isClosed());
		assertEquals("close", session.get(new Get(row("close")), Sample.class).name);
	}

	@Test
	public void everyTypeRoundTripsInBothEncodings() throws Exception {
		Sample.Boxed boxed = new Sample.Boxed();
		boxed.label = boxed.name = "名";
		boxed.bi = boxed.i = -3;
		boxed.bl = boxed.l = 1L << 40;
		boxed.bs = boxed.s = 12;
		boxed.bf = boxed.f = 1.5F;
		boxed.bd = boxed.d = -2.25;
		boxed.bb = boxed.b = true;
		boxed.bbig = boxed.big = new BigDecimal("12.345");
		// Base fields go through binary bytes and Boxed fields through text, so both paths must
		// return the same values.
		session.put(boxed, row("boxed"));
		Sample.Boxed got = session.get(new Get(row("boxed")), Sample.Boxed.class);
		List<Object> expected = Arrays.asList("名", -3, 1L << 40, (short) 12, 1.5F, -2.25, true, new BigDecimal("12.345"));
		assertEquals(expected, Arrays.asList(got.name, got.i, got.l, got.s, got.f, got.d, got.b, got.big));
		assertEquals(expected, Arrays.asList(got.label, got.bi, got.bl, got.bs, got.bf, got.bd, got.bb, got.bbig));
		// The String-encoded Integer is stored as plain text, so the raw cell reads "-3".
		assertEquals("-3", Bytes.toString(session.get(new Get(row("boxed")), "sample").getValue(row("t"), row("i"))));
	}
}
