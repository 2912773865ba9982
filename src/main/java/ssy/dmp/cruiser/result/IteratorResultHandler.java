/*
 * Declares converting many HBase Result rows into a list of caller-typed objects, set up through
 * init with a Mapper. Both handle overloads take the rows, either as an Iterable such as a
 * ResultScanner or as an array.
 */
package ssy.dmp.cruiser.result;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.apache.hadoop.hbase.client.Result;

import ssy.dmp.cruiser.encode.DecodeException;
import ssy.dmp.cruiser.mapping.Mapper;

/**
 * 
 * 遍历Result结果集的顶层接口声明
 */
public interface IteratorResultHandler {
	public void init(final Mapper mapper);

	public <T> List<T> handle(Iterable<Result> result) throws IllegalAccessException, InstantiationException, InvocationTargetException, DecodeException;

	public <T> List<T> handle(Result... result) throws IllegalAccessException, InstantiationException, InvocationTargetException, DecodeException;
}
