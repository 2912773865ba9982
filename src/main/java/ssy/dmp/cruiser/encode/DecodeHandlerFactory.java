/*
 * Picks a column's decoder: String encoding gets a text decoder bound to the given charset, and
 * every other encoding gets NoneDecodeHandler.
 */
package ssy.dmp.cruiser.encode;

import java.nio.charset.Charset;

import ssy.dmp.cruiser.enumeration.Encode;

/**
 * 按字段编码方式选取解码器
 */
public class DecodeHandlerFactory {
	public static DecodeHandler<?> getDecodeHandler(Encode encode, Charset charset) {
		return encode == Encode.String ? new StringDecodeHandler(charset) : new NoneDecodeHandler();
	}
}
