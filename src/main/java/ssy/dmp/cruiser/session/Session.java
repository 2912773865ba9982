package ssy.dmp.cruiser.session;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hbase.client.Connection;
import org.apache.hadoop.hbase.client.Durability;
import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.Increment;
import org.apache.hadoop.hbase.client.Mutation;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;

import ssy.dmp.cruiser.encode.DecodeException;
import ssy.dmp.cruiser.encode.EncodeException;
import ssy.dmp.cruiser.mapping.Mapper;

/**
 * 会话顶层接口声明
 */
public interface Session extends Closeable {
	/**
	 * 数据查询接口
	 * 
	 * @param get
	 * @param type
	 * @return
	 * @throws IOException
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 * @throws InvocationTargetException
	 * @throws ExecutionException
	 * @throws DecodeException
	 */
	public <T> T get(Get get, Class<T> type) throws IOException, IllegalAccessException, InstantiationException,
			InvocationTargetException, ExecutionException, DecodeException;

	/**
	 * Batch form of get; each Get is mapped to one object of type.
	 */
	public <T> List<T> getList(List<Get> gets, Class<T> type) throws IOException, IllegalAccessException,
			InvocationTargetException, InstantiationException, ExecutionException, DecodeException;

	/**
	 * 数据查询接口
	 * 
	 * @param scan
	 * @param type
	 * @return
	 * @throws IOException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 * @throws InstantiationException
	 * @throws ExecutionException
	 * @throws DecodeException
	 */
	public <T> List<T> scan(Scan scan, Class<T> type) throws IOException, IllegalAccessException, InvocationTargetException,
			InstantiationException, ExecutionException, DecodeException;

	/**
	 * 查询匹配到所有的rowkey列表
	 * 
	 * @param scan
	 * @param tableName
	 * @return
	 * @throws IOException
	 */
	public List<String> getRowKeyStringList(Scan scan, String tableName) throws IOException;

	/**
	 * 释放连接
	 */
	public void close() throws IOException;

	/**
	 * 根据实体对象存入数据
	 * 
	 * @param object
	 * @param rowkey
	 * @throws IllegalAccessException
	 * @throws IOException
	 * @throws ExecutionException
	 * @throws EncodeException
	 */
	public <E> void put(E object, byte[] rowkey) throws IOException, ExecutionException, IllegalAccessException,
			EncodeException;

	/**
	 * Stores the object in its class's table; the row key is the text, in the table's charset.
	 */
	public <E> void put(E object, String rowkey) throws IOException, IllegalAccessException, ExecutionException,
			EncodeException;

	/**
	 * 根据实体对象存入数据
	 * 
	 * @param objects
	 * @param type
	 * @throws IllegalAccessException
	 * @throws IOException
	 * @throws ExecutionException
	 * @throws EncodeException
	 */
	public <E> void put(Map<byte[], E> objects, Class<E> type) throws IOException, IllegalAccessException,
			ExecutionException, EncodeException;

	/**
	 * 根据实体对象删除对象
	 * 
	 * @param object
	 * @param rowkey
	 * @throws IOException
	 * @throws IllegalAccessException
	 * @throws ExecutionException
	 */
	public <E> void delete(E object, byte[] rowkey) throws IOException, IllegalAccessException, ExecutionException;

	/**
	 * 根据实体对象删除对象
	 * 
	 * @param objects
	 * @param type
	 * @throws IllegalAccessException
	 * @throws IOException
	 * @throws ExecutionException
	 */
	public <E> void delete(Map<byte[], E> objects, Class<E> type) throws IllegalAccessException, IOException,
			ExecutionException;

	/**
	 * 根据实体对象删除对象
	 * 
	 * @param object
	 * @param rowkey
	 * @throws IOException
	 * @throws IllegalAccessException
	 * @throws ExecutionException
	 */
	public <E> void delete(E object, String rowkey) throws IOException, IllegalAccessException, ExecutionException;

	/**
	 * 获取注解实体配置信息，NOTICE: 实体对象的注解必须合法，否则导致获取不到Mapper配置对象
	 * 
	 * @param objclass
	 * @return
	 * @throws ExecutionException
	 */
	public Mapper getMapper(Class<?> objclass) throws ExecutionException;

	/**
	 * 系统原生数据查询,需要自行导入hbase包
	 * 
	 * @param scan
	 * @param tableName
	 * @return
	 * @throws IOException
	 */
	public ResultScanner scan(Scan scan, String tableName) throws IOException;

	/**
	 * 系统原生数据查询,需要自行导入hbase包
	 * 
	 * @param gets
	 * @param tableName
	 * @return
	 * @throws IOException
	 */
	public Result[] get(List<Get> gets, String tableName) throws IOException;

	/**
	 * 系统原生数据查询,需要自行导入hbase包
	 * 
	 * @param get
	 * @param tableName
	 * @return
	 * @throws IOException
	 */
	public Result get(Get get, String tableName) throws IOException;

	/**
	 * 系统原生增加数据,需要自行导入hbase包
	 * 
	 * @param tableName
	 * @param increment
	 * @return
	 * @throws IOException
	 */
	public Result incr(String tableName, Increment increment) throws IOException;

	/**
	 * 系统原生的批量mutations,需要自行导入hbase包
	 * 
	 * @param tableName
	 * @param mutations
	 * @throws IOException
	 * @throws InterruptedException
	 */
	public void batchMutate(String tableName, List<Mutation> mutations) throws IOException, InterruptedException;

	/**
	 * 系统原生的批量mutations,需要自行导入hbase包
	 * 
	 * @param tableName
	 * @param mutations
	 * @param durability
	 * @throws IOException
	 * @throws InterruptedException
	 */
	public void batchMutate(String tableName, List<Mutation> mutations, Durability durability) throws IOException,
			InterruptedException;

	/**
	 * 系统原生Connection获取入口,需要自行导入hbase包
	 * 
	 * @return
	 * @throws IOException
	 */
	public Connection getConnection() throws IOException;

	/**
	 * Configuration this session was opened with.
	 */
	public Configuration getConfiguration();
}
