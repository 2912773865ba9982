/*
 * Turns stored cell bytes back into text with the table's charset; a missing cell (null bytes)
 * decodes to null instead of failing.
 */
package ssy.dmp.cruiser.encode;

import java.nio.charset.Charset;

/**
 * 字符串解码实现，按表的字符编码还原文本
 */
public class StringDecodeHandler implements DecodeHandler<String> {
	private final Charset charset;

	public StringDecodeHandler(Charset charset) {
		this.charset = charset;
	}

	@Override
	public String decode(byte[] value) throws DecodeException {
		return value == null ? null : new String(value, charset);
	}
}
