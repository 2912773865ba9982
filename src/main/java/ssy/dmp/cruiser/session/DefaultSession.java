/*
 * Serves reads and writes of annotated entities, plus raw table calls, over a connection supplied
 * by the factory. Entity reads and raw calls go through Tables cached per session by name. Each
 * entity put or delete builds a fresh DefaultExecutor that opens its own Table and closes it in a
 * finally block. Mappers live in a static cache shared by all sessions, while Tables are owned by
 * the session and released by close. The connection itself is never closed here.
 */
package ssy.dmp.cruiser.session;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.Connection;
import org.apache.hadoop.hbase.client.Durability;
import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.Increment;
import org.apache.hadoop.hbase.client.Mutation;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.util.Bytes;

import ssy.dmp.cruiser.encode.DecodeException;
import ssy.dmp.cruiser.encode.EncodeException;
import ssy.dmp.cruiser.excutor.DefaultExecutor;
import ssy.dmp.cruiser.excutor.Executor;
import ssy.dmp.cruiser.mapping.Mapper;
import ssy.dmp.cruiser.result.DefaultResultHandler;

/**
 * 默认会话：经工厂共享的连接读写实体，并缓存本会话打开的表
 */
public class DefaultSession implements Session {
	/**
	 * Each class is resolved once and its Mapper reused by every session.
	 */
	private static final Map<Class<?>, Mapper> MAPPERS = new ConcurrentHashMap<>();
	private final Configuration configuration;
	private final Connection connection;
	private final Map<TableName, Table> tables = new HashMap<>();

	public DefaultSession(Configuration configuration, Connection connection) {
		this.configuration = configuration;
		this.connection = connection;
	}

	@Override
	public <T> T get(Get get, Class<T> type) throws IOException, IllegalAccessException, InstantiationException,
			ExecutionException, DecodeException {
		Mapper mapper = getMapper(type);
		// An absent row comes back as an empty Result, which the handler turns into null.
		return handler(mapper).handle(table(mapper.getTableName()).get(get));
	}

	@Override
	public <T> List<T> getList(List<Get> gets, Class<T> type) throws IOException, IllegalAccessException,
			InstantiationException, ExecutionException, DecodeException {
		Mapper mapper = getMapper(type);
		return handler(mapper).handle(table(mapper.getTableName()).get(gets));
	}

	@Override
	public <T> List<T> scan(Scan scan, Class<T> type) throws IOException, IllegalAccessException,
			InstantiationException, ExecutionException, DecodeException {
		Mapper mapper = getMapper(type);
		// The handler reads every row before the scanner is closed, so the returned list is
		// complete and holds no open resources.
		try (ResultScanner scanner = table(mapper.getTableName()).getScanner(scan)) {
			return handler(mapper).handle(scanner);
		}
	}

	@Override
	public List<String> getRowKeyStringList(Scan scan, String tableName) throws IOException {
		List<String> rowkeys = new ArrayList<>();
		// Row keys are decoded with Bytes.toString as UTF-8, whatever charset the table is mapped
		// with.
		try (ResultScanner scanner = scan(scan, tableName)) {
			for (Result result : scanner) {
				rowkeys.add(Bytes.toString(result.getRow()));
			}
		}
		return rowkeys;
	}

	/**
	 * Closes only the Tables this session opened; the shared connection stays open for other
	 * sessions.
	 */
	@Override
	public void close() throws IOException {
		for (Table table : tables.values()) {
			table.close();
		}
		tables.clear();
	}

	@Override
	public <E> void put(E object, byte[] rowkey) throws IOException, ExecutionException, IllegalAccessException,
			EncodeException {
		// The object's runtime class picks the mapper, so a subclass instance is written with the
		// subclass's full column set.
		Executor executor = executor(object.getClass());
		try {
			executor.put(object, rowkey);
		} finally {
			executor.close();
		}
	}

	@Override
	public <E> void put(E object, String rowkey) throws IOException, IllegalAccessException, ExecutionException,
			EncodeException {
		// The text rowkey is encoded with the mapped table's charset; for Wide (GBK) "键" becomes
		// its GBK bytes, which readers must match exactly.
		put(object, rowkey.getBytes(getMapper(object.getClass()).getCharset()));
	}

	@Override
	public <E> void put(Map<byte[], E> objects, Class<E> type) throws IOException, IllegalAccessException,
			ExecutionException, EncodeException {
		Executor executor = executor(type);
		try {
			executor.put(objects);
		} finally {
			executor.close();
		}
	}

	@Override
	public <E> void delete(E object, byte[] rowkey) throws IOException, IllegalAccessException, ExecutionException {
		Executor executor = executor(object.getClass());
		try {
			executor.delete(object, rowkey);
		} finally {
			executor.close();
		}
	}

	@Override
	public <E> void delete(Map<byte[], E> objects, Class<E> type) throws IllegalAccessException, IOException,
			ExecutionException {
		Executor executor = executor(type);
		try {
			executor.delete(objects);
		} finally {
			executor.close();
		}
	}

	@Override
	public <E> void delete(E object, String rowkey) throws IOException, IllegalAccessException, ExecutionException {
		delete(object, rowkey.getBytes(getMapper(object.getClass()).getCharset()));
	}

	@Override
	public Mapper getMapper(Class<?> objclass) throws ExecutionException {
		// Two threads can both miss and build a Mapper; either result is equivalent, and the later
		// put simply replaces the earlier one.
		Mapper mapper = MAPPERS.get(objclass);
		if (mapper == null) {
			mapper = new Mapper(objclass);
			MAPPERS.put(objclass, mapper);
		}
		return mapper;
	}

	@Override
	public ResultScanner scan(Scan scan, String tableName) throws IOException {
		// The scanner is returned open, and the caller must close it.
		return table(TableName.valueOf(tableName)).getScanner(scan);
	}

	@Override
	public Result[] get(List<Get> gets, String tableName) throws IOException {
		return table(TableName.valueOf(tableName)).get(gets);
	}

	@Override
	public Result get(Get get, String tableName) throws IOException {
		return table(TableName.valueOf(tableName)).get(get);
	}

	@Override
	public Result incr(String tableName, Increment increment) throws IOException {
		return table(TableName.valueOf(tableName)).increment(increment);
	}

	@Override
	public void batchMutate(String tableName, List<Mutation> mutations) throws IOException, InterruptedException {
		// The results array is sized to one slot per mutation, as Table.batch fills one entry for
		// each.
		table(TableName.valueOf(tableName)).batch(mutations, new Object[mutations.size()]);
	}

	@Override
	public void batchMutate(String tableName, List<Mutation> mutations, Durability durability) throws IOException,
			InterruptedException {
		// Sets durability on the caller's own Mutation objects, so the change stays visible after
		// the call returns.
		for (Mutation mutation : mutations) {
			mutation.setDurability(durability);
		}
		batchMutate(tableName, mutations);
	}

	@Override
	public Connection getConnection() throws IOException {
		return connection;
	}

	@Override
	public Configuration getConfiguration() {
		return configuration;
	}

	/**
	 * Opens each table at most once per session and reuses it until close.
	 */
	private Table table(TableName tableName) throws IOException {
		Table table = tables.get(tableName);
		if (table == null) {
			table = connection.getTable(tableName);
			tables.put(tableName, table);
		}
		return table;
	}

	private DefaultResultHandler handler(Mapper mapper) {
		DefaultResultHandler handler = new DefaultResultHandler();
		handler.init(mapper);
		return handler;
	}

	/**
	 * Every call gets a new executor with its own Table, which callers close in their finally
	 * blocks.
	 */
	private Executor executor(Class<?> type) throws IOException, ExecutionException {
		return new DefaultExecutor(connection).prepare(configuration, getMapper(type));
	}
}
