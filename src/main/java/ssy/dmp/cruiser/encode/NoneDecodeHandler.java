/*
 * Pass-through decoder: hands back the stored bytes exactly as given.
 */
package ssy.dmp.cruiser.encode;

/**
 * 
 * 无操作字段转换实现
 */
public class NoneDecodeHandler implements DecodeHandler<byte[]> {
	@Override
	public byte[] decode(byte[] value) throws DecodeException {
		return value;
	}
}
