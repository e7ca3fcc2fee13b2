/*
 * Exception that carries an assembly trace in its message and can be found in, or appended to,
 * another throwable's cause chain.
 */
package rx.exceptions;

import java.util.HashSet;
import java.util.Set;

import rx.annotations.Experimental;
import rx.plugins.RxJavaHooks;

/**
 * An exception class to handle assembly stack traces.
 */
@Experimental
public final class AssemblyStackTraceException extends RuntimeException {

	private static final long serialVersionUID = 2038859767182585852L;

	public AssemblyStackTraceException(String message) {
		super(message);
	}

	/**
	 * Walks causes until it finds an instance; it returns null for null input, the end of the
	 * chain or a repeated cause.
	 */
	public static AssemblyStackTraceException find(Throwable source) {
		Set<Throwable> memory = new HashSet<Throwable>();
		while (!(source instanceof AssemblyStackTraceException)) {
			if (source == null || source.getCause() == null) {
				return null;
			}
			source = source.getCause();
			if (!memory.add(source)) {
				return null;
			}
		}
		return (AssemblyStackTraceException) source;
	}

	
	
	/**
	 * Sets this as the cause of the deepest throwable in the chain; a cycle is reported to
	 * RxJavaHooks instead.
	 */
	public void attachTo(Throwable target) {
		Set<Throwable> memory = new HashSet<Throwable>();
		for (;;) {
			Throwable c = target.getCause();
			if (c == null) {
				target.initCause(this);
				return;
			}
			target = c;
			if (!memory.add(target)) {
				RxJavaHooks.onError(this);
				return;
			}
		}
	}
	
	/**
	 * Captures no stack, so construction stays cheap and the trace stays empty.
	 */
	@Override
	public synchronized Throwable fillInStackTrace() {
		return this;
	}
}
