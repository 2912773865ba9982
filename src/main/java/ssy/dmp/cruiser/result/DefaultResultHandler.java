/*
 * Builds entity objects from HBase Results using the Mapper given to init, which must be called
 * first. Each mapped column's cell is run through the decoder for its encoding and then through
 * the field type's TypeHandler before being set on a new instance. The list overloads keep input
 * order and keep a null for every empty Result.
 */
package ssy.dmp.cruiser.result;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.hadoop.hbase.client.Result;

import ssy.dmp.cruiser.encode.DecodeException;
import ssy.dmp.cruiser.encode.DecodeHandlerFactory;
import ssy.dmp.cruiser.mapping.Mapper;
import ssy.dmp.cruiser.mapping.Mapper.ColumnMapping;
import ssy.dmp.cruiser.type.TypeHandlerRegistry;

/**
 * 默认结果处理器，把Result按映射转为实体对象；无数据的Result得到null
 */
public class DefaultResultHandler implements ResultHandler, IteratorResultHandler {
	private Mapper mapper;

	@Override
	public void init(final Mapper mapper) {
		this.mapper = mapper;
	}

	@Override
	public <T> T handle(Result result) throws IllegalAccessException, InstantiationException, DecodeException {
		// A row with no cells at all maps to null; a row holding only unmapped cells still yields
		// an object with default field values.
		if (result == null || result.isEmpty()) {
			return null;
		}
		// The entity class needs an accessible no-argument constructor, or newInstance throws.
		T object = (T) mapper.getType().newInstance();
		for (ColumnMapping column : mapper.getColumns()) {
			Object decoded = DecodeHandlerFactory.getDecodeHandler(column.encode, mapper.getCharset())
					.decode(result.getValue(column.family, column.qualifier));
			// The decoded value goes to getValue(Object), which HandlersTest shows maps null (a
			// missing cell) to the type's default, such as 0 for int, and accepts only byte[] or
			// String.
			column.field.set(object, TypeHandlerRegistry.getTypeHandler(column.field.getType()).getValue(decoded));
		}
		return object;
	}

	@Override
	public <T> List<T> handle(Iterable<Result> results) throws IllegalAccessException, InstantiationException,
			DecodeException {
		List<T> objects = new ArrayList<>();
		for (Result result : results) {
			// Nulls are added as well, so index i of the list matches the i-th Result.
			objects.add(this.<T>handle(result));
		}
		return objects;
	}

	@Override
	public <T> List<T> handle(Result... results) throws IllegalAccessException, InstantiationException,
			DecodeException {
		return handle(Arrays.asList(results));
	}
}
