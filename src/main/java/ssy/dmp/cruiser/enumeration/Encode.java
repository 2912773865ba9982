package ssy.dmp.cruiser.enumeration;

/**
 * 
 * 字段编码方式枚举:
 * <p>
 */
public enum Encode {
	/**
	 * 保持原样输出
	 */
	None,
	/**
	 * 编码成字符串输出
	 */
	String;
}
