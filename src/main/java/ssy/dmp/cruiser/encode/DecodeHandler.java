/*
 * Declares turning a stored cell's bytes into a typed field value.
 */
package ssy.dmp.cruiser.encode;

/**
 * 
 * 字段解码上层接口声明,返回字段解码结果
 */
public interface DecodeHandler<T> {
	public T decode(byte[] value) throws DecodeException;
}
