/*
 * Single-row counterpart of IteratorResultHandler: declares mapping one HBase Result to one
 * object, using the Mapper given to init.
 */
package ssy.dmp.cruiser.result;

import java.lang.reflect.InvocationTargetException;

import org.apache.hadoop.hbase.client.Result;

import ssy.dmp.cruiser.encode.DecodeException;
import ssy.dmp.cruiser.mapping.Mapper;

/**
 * 
 * 遍历Result结果集的顶层接口声明
 */
public interface ResultHandler {
	public void init(final Mapper mapper);

	public <T> T handle(Result result) throws IllegalAccessException, InvocationTargetException, InstantiationException, DecodeException;
}
