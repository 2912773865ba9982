/*
 * Maps Java field types to converters between field values, stored bytes and text. The handlers
 * are registered once in the static initializer, and a primitive class and its wrapper share one
 * handler. Binary conversion uses HBase Bytes, while getValue(String) parses text produced by
 * String-encoded columns. Lookup is by exact class, so any type not registered here fails at once.
 */
package ssy.dmp.cruiser.type;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.apache.hadoop.hbase.util.Bytes;

/**
 * 按字段类型查找基础类型转换器
 */
public class TypeHandlerRegistry {
	/**
	 * Written only during class initialisation and read afterwards.
	 */
	private static final Map<Class<?>, TypeHandler<?>> HANDLERS = new HashMap<>();

	static {
		// Binary form is Bytes.toBytes, which is UTF-8 regardless of the table charset; a missing
		// value stays null.
		register(new TypeHandler<String>() {
			@Override
			public String getValue(byte[] value) {
				return Bytes.toString(value);
			}

			@Override
			public String getValue(String value) {
				return value;
			}

			@Override
			public String defaultValue() {
				return null;
			}

			@Override
			public byte[] toBytes(Object obj) {
				return Bytes.toBytes((String) obj);
			}
		}, String.class);
		// Binary form is 4 big-endian bytes, and text is parsed, so "-3" gives -3; a missing cell
		// reads as 0, matching an unset int field.
		register(new TypeHandler<Integer>() {
			@Override
			public Integer getValue(byte[] value) {
				return Bytes.toInt(value);
			}

			@Override
			public Integer getValue(String value) {
				return Integer.valueOf(value);
			}

			@Override
			public Integer defaultValue() {
				return 0;
			}

			@Override
			public byte[] toBytes(Object obj) {
				return Bytes.toBytes((Integer) obj);
			}
		}, int.class, Integer.class);
		register(new TypeHandler<Long>() {
			@Override
			public Long getValue(byte[] value) {
				return Bytes.toLong(value);
			}

			@Override
			public Long getValue(String value) {
				return Long.valueOf(value);
			}

			@Override
			public Long defaultValue() {
				return 0L;
			}

			@Override
			public byte[] toBytes(Object obj) {
				return Bytes.toBytes((Long) obj);
			}
		}, long.class, Long.class);
		register(new TypeHandler<Short>() {
			@Override
			public Short getValue(byte[] value) {
				return Bytes.toShort(value);
			}

			@Override
			public Short getValue(String value) {
				return Short.valueOf(value);
			}

			@Override
			public Short defaultValue() {
				return (short) 0;
			}

			@Override
			public byte[] toBytes(Object obj) {
				return Bytes.toBytes((Short) obj);
			}
		}, short.class, Short.class);
		register(new TypeHandler<Float>() {
			@Override
			public Float getValue(byte[] value) {
				return Bytes.toFloat(value);
			}

			@Override
			public Float getValue(String value) {
				return Float.valueOf(value);
			}

			@Override
			public Float defaultValue() {
				return 0F;
			}

			@Override
			public byte[] toBytes(Object obj) {
				return Bytes.toBytes((Float) obj);
			}
		}, float.class, Float.class);
		register(new TypeHandler<Double>() {
			@Override
			public Double getValue(byte[] value) {
				return Bytes.toDouble(value);
			}

			@Override
			public Double getValue(String value) {
				return Double.valueOf(value);
			}

			@Override
			public Double defaultValue() {
				return 0D;
			}

			@Override
			public byte[] toBytes(Object obj) {
				return Bytes.toBytes((Double) obj);
			}
		}, double.class, Double.class);
		register(new TypeHandler<Boolean>() {
			@Override
			public Boolean getValue(byte[] value) {
				return Bytes.toBoolean(value);
			}

			@Override
			public Boolean getValue(String value) {
				return Boolean.valueOf(value);
			}

			@Override
			public Boolean defaultValue() {
				return false;
			}

			@Override
			public byte[] toBytes(Object obj) {
				return Bytes.toBytes((Boolean) obj);
			}
		}, boolean.class, Boolean.class);
		// Unlike the numeric handlers, a missing value stays null instead of becoming zero.
		register(new TypeHandler<BigDecimal>() {
			@Override
			public BigDecimal getValue(byte[] value) {
				return Bytes.toBigDecimal(value);
			}

			@Override
			public BigDecimal getValue(String value) {
				return new BigDecimal(value);
			}

			@Override
			public BigDecimal defaultValue() {
				return null;
			}

			@Override
			public byte[] toBytes(Object obj) {
				return Bytes.toBytes((BigDecimal) obj);
			}
		}, BigDecimal.class);
	}

	/**
	 * A class registered again would replace the earlier handler.
	 */
	private static void register(TypeHandler<?> handler, Class<?>... types) {
		for (Class<?> type : types) {
			HANDLERS.put(type, handler);
		}
	}

	/**
	 * Exact-class lookup: subclasses and unregistered types such as Date throw
	 * UnSupportTypeHandlerException.
	 */
	public static TypeHandler<?> getTypeHandler(Class<?> type) {
		TypeHandler<?> handler = HANDLERS.get(type);
		if (handler == null) {
			throw new UnSupportTypeHandlerException("no type handler for " + type.getName());
		}
		return handler;
	}
}
