/*
 * Picks an encoder for an Encode choice, creating a new handler per call; any unlisted choice
 * falls back to pass-through.
 */
package ssy.dmp.cruiser.encode;

import ssy.dmp.cruiser.enumeration.Encode;

public class EncodeHandlerFactory {
	public static EncodeHandler getEncodeHandler(Encode encode) {
		switch (encode) {
		case String:
			return new StringEncodeHandler();
		case None:
		default:
			return new NoneEncodeHandler();
		}
	}
}
