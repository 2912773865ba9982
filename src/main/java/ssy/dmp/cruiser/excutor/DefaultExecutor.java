/*
 * Writes and deletes the rows of one mapped entity type through a shared HBase connection. prepare
 * must run first: it binds the Mapper and opens the Table that every later put, delete and close
 * uses. Each put turns an object into a Put by reading its mapped fields reflectively, and each
 * delete builds a Delete that clears only the mapped columns. The executor owns the Table it
 * opened and closes only that Table, never the connection.
 */
package ssy.dmp.cruiser.excutor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hbase.client.Connection;
import org.apache.hadoop.hbase.client.Delete;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Table;

import ssy.dmp.cruiser.encode.EncodeException;
import ssy.dmp.cruiser.encode.EncodeHandlerFactory;
import ssy.dmp.cruiser.enumeration.Encode;
import ssy.dmp.cruiser.mapping.Mapper;
import ssy.dmp.cruiser.mapping.Mapper.ColumnMapping;
import ssy.dmp.cruiser.type.TypeHandlerRegistry;

/**
 * 默认数据执行器，经会话共享的连接写入实体所映射的表
 */
public class DefaultExecutor implements Executor {
	private final Connection connection;
	private Mapper mapper;
	private Table table;

	public DefaultExecutor(Connection connection) {
		this.connection = connection;
	}

	/**
	 * Returns this so the caller can chain, as DefaultSession does; calling any other method
	 * before this leaves table null.
	 */
	@Override
	public Executor prepare(final Configuration configuration, Mapper mapper) throws IOException {
		this.mapper = mapper;
		this.table = connection.getTable(mapper.getTableName());
		return this;
	}

	@Override
	public <E> void put(E object, byte[] rowkey) throws IllegalAccessException, IOException, EncodeException {
		table.put(toPut(object, rowkey));
	}

	@Override
	public <E> void put(Map<byte[], E> objects) throws IllegalAccessException, IOException, EncodeException {
		List<Put> puts = new ArrayList<>();
		for (Map.Entry<byte[], E> entry : objects.entrySet()) {
			puts.add(toPut(entry.getValue(), entry.getKey()));
		}
		table.put(puts);
	}

	/**
	 * Only the rowkey and the mapper's columns shape the Delete; the object's field values play no
	 * part.
	 */
	@Override
	public <E> void delete(E object, byte[] rowkey) throws IOException, IllegalAccessException {
		table.delete(toDelete(rowkey));
	}

	@Override
	public <E> void delete(Map<byte[], E> objects) throws IllegalAccessException, IOException {
		List<Delete> deletes = new ArrayList<>();
		for (byte[] rowkey : objects.keySet()) {
			deletes.add(toDelete(rowkey));
		}
		table.delete(deletes);
	}

	@Override
	public void close() throws IOException {
		table.close();
	}

	/**
	 * Null field values are skipped, so their cells are left as they are; primitive fields are
	 * never null and are always written. For example, Sample.of("one", 1) writes n:name as
	 * Bytes.toBytes("one"), n:i as the 4 bytes of 1 and n:l as 8 zero bytes. It skips big (null)
	 * and writes t:label as "标签1" in the table charset.
	 */
	private Put toPut(Object object, byte[] rowkey) throws IllegalAccessException, EncodeException {
		Put put = new Put(rowkey);
		for (ColumnMapping column : mapper.getColumns()) {
			Object value = column.field.get(object);
			if (value == null) {
				continue;
			}
			Object encoded = EncodeHandlerFactory.getEncodeHandler(column.encode).encode(value);
			// Non-String encodings hand the encoder's result to the field type's TypeHandler,
			// whose toBytes casts it to that boxed type, so the encoder must return a value of the
			// field's own type.
			put.addColumn(column.family, column.qualifier, column.encode == Encode.String
					? ((String) encoded).getBytes(mapper.getCharset())
					: TypeHandlerRegistry.getTypeHandler(column.field.getType()).toBytes(encoded));
		}
		return put;
	}

	/**
	 * addColumns removes every version of each mapped column, while cells in unmapped qualifiers
	 * of the same row survive, as SessionTest checks.
	 */
	private Delete toDelete(byte[] rowkey) {
		Delete delete = new Delete(rowkey);
		for (ColumnMapping column : mapper.getColumns()) {
			delete.addColumns(column.family, column.qualifier);
		}
		return delete;
	}
}
