/*
 * Pass-through encoder: returns the input object itself, cast unchecked to T.
 */
package ssy.dmp.cruiser.encode;

/**
 * 无操作字段转换实现
 * 
 */
public class NoneEncodeHandler implements EncodeHandler {
	@Override
	public <E, T> T encode(E srcobj) throws EncodeException {
		return (T) srcobj;
	}
}
