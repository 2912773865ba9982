/*
 * Declares converting a field value into a result type the caller chooses.
 */
package ssy.dmp.cruiser.encode;

/**
 * 
 * 字段编码接口声明,返回字段编码结果
 */
public interface EncodeHandler {
	public <E, T> T encode(E value) throws EncodeException;
}
