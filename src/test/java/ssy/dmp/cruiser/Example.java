/*
 * Runs a full round trip on an in-process HBase mini cluster. It creates the sample table with
 * families n and t, batch-puts three Sample rows, reads one back, scans all of them, deletes one
 * and scans again. Teardown order matters: the session closes its tables before the factory closes
 * the connection and the cluster stops.
 */
package ssy.dmp.cruiser;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.hadoop.hbase.HBaseTestingUtility;
import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.util.Bytes;

import ssy.dmp.cruiser.session.DefaultSessionFactory;
import ssy.dmp.cruiser.session.Session;

/**
 * 示例：在HBase mini cluster上批量存入、读取、扫描并删除实体
 */
public class Example {
	public static void main(String[] args) throws Exception {
		HBaseTestingUtility hbase = new HBaseTestingUtility();
		hbase.startMiniCluster();
		hbase.createTable(TableName.valueOf("sample"), Bytes.toByteArrays(new String[] { "n", "t" }));
		DefaultSessionFactory factory = new DefaultSessionFactory();
		Session session = factory.openSession(hbase.getConfiguration());
		Map<byte[], Sample> samples = new LinkedHashMap<>();
		// The LinkedHashMap keeps row1 to row3 in insertion order for the printout.
		for (int i = 1; i <= 3; i++) {
			samples.put(Bytes.toBytes("row" + i), Sample.of("sample" + i, i));
		}
		session.put(samples, Sample.class);
		System.out.println("put: " + samples.values());
		System.out.println("got row2: " + session.get(new Get(Bytes.toBytes("row2")), Sample.class));
		System.out.println("scanned: " + session.scan(new Scan(), Sample.class));
		// The first map value is row1's Sample, but only its class matters. The text "row1" is
		// encoded with the table charset and must match the Bytes.toBytes bytes used at put time.
		session.delete(samples.values().iterator().next(), "row1");
		System.out.println("deleted row1, scanned: " + session.scan(new Scan(), Sample.class));
		session.close();
		factory.destroy();
		hbase.shutdownMiniCluster();
	}
}
