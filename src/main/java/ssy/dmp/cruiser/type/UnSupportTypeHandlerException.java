/*
 * Unchecked exception whose constructors pass their message, cause and suppression settings
 * straight to RuntimeException. Being unchecked, it can be thrown without being declared on the
 * method signature.
 */
package ssy.dmp.cruiser.type;

public class UnSupportTypeHandlerException extends RuntimeException {
	public UnSupportTypeHandlerException() {
	}

	public UnSupportTypeHandlerException(String message) {
		super(message);
	}

	public UnSupportTypeHandlerException(String message, Throwable cause) {
		super(message, cause);
	}

	public UnSupportTypeHandlerException(Throwable cause) {
		super(cause);
	}

	protected UnSupportTypeHandlerException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
}
