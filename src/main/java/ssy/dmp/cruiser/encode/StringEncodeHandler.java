/*
 * Encodes a field value as its toString text; a null value would throw, so callers skip nulls
 * first.
 */
package ssy.dmp.cruiser.encode;

/**
 * 字符串编码实现，字段值转为其文本
 */
public class StringEncodeHandler implements EncodeHandler {
	@Override
	public <E, T> T encode(E value) throws EncodeException {
		return (T) value.toString();
	}
}
