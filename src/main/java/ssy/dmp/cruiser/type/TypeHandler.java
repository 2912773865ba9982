/*
 * Converts stored values to a Java type. getValue(Object) dispatches on the argument: null gives
 * defaultValue(), a String or byte[] goes to its typed overload, and anything else throws
 * UnSupportType.
 */
package ssy.dmp.cruiser.type;

/**
 * 
 * 基础类型转换器，将字节数组转化成对应的Java类型数据
 */
public abstract class TypeHandler<T> {
	public abstract T getValue(byte[] value);
	public abstract T getValue(String value);
	public abstract T defaultValue();
	public T getValue(Object object){
		if(object == null){
			return defaultValue();
		}
		if(object instanceof String){
			return getValue((String)object);
		}
		if(object instanceof byte[] ){
			return getValue((byte[])object);
		}
		throw new UnSupportType("getValue parameter type must be byte[] or String");
	}
	public abstract byte[] toBytes(Object obj);
}
