package ssy.dmp.cruiser.excutor;

import java.io.IOException;
import java.util.Map;

import org.apache.hadoop.conf.Configuration;

import ssy.dmp.cruiser.encode.EncodeException;
import ssy.dmp.cruiser.mapping.Mapper;

/**
 * 
 * 数据执行器顶层接口声明
 */
public interface Executor {
	/**
	 * 初始化配置及编码器
	 * 
	 * @param configuration
	 * @param mapper
	 * @throws IOException 
	 */
	public Executor prepare(final Configuration configuration, Mapper mapper) throws IOException;

	/**
	 * 根据实体对象存入数据
	 * 
	 * @param object
	 * @param rowkey
	 * @throws IllegalAccessException
	 * @throws IOException
	 * @throws EncodeException 
	 */
	public <E> void put(E object, byte[] rowkey) throws IllegalAccessException, IOException, EncodeException;

	/**
	 * 根据实体对象存入数据
	 * 
	 * @param objects
	 * @throws IllegalAccessException
	 * @throws IOException
	 * @throws EncodeException 
	 */
	public <E> void put(Map<byte[], E> objects) throws IllegalAccessException, IOException, EncodeException;

	/**
	 * 根据实体对象删除数据
	 * 
	 * @param object
	 * @param rowkey
	 * @throws IOException
	 * @throws IllegalAccessException
	 */
	public <E> void delete(E object, byte[] rowkey) throws IOException, IllegalAccessException;

	/**
	 * 根据实体对象删除数据
	 * 
	 * @param objects
	 * @throws IllegalAccessException
	 * @throws IOException
	 */
	public <E> void delete(Map<byte[], E> objects) throws IllegalAccessException, IOException;

	/**
	 * 关闭
	 * 
	 * @throws IOException
	 */
	public void close() throws IOException;
}
