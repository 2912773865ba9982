/*
 * Unchecked exception that TypeHandler.getValue(Object) throws for an argument that is neither
 * null, a String nor a byte[]. Its constructors pass straight to RuntimeException.
 */
package ssy.dmp.cruiser.type;

public class UnSupportType extends RuntimeException{
	public UnSupportType() {
	}

	public UnSupportType(String message) {
		super(message);
	}

	public UnSupportType(String message, Throwable cause) {
		super(message, cause);
	}

	public UnSupportType(Throwable cause) {
		super(cause);
	}

	protected UnSupportType(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
}
