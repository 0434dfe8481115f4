package symeto.appdataanalysis.exception;

import symeto.appdataanalysis.interfac.ErrorInter;

/**
 * Constructing an instance installs it as the process-wide default handler. A second instance
 * chains to the first, so both report.
 */
public class AnalyticsConfig implements Thread.UncaughtExceptionHandler {
	// the previous uncaught exception handler
	private Thread.UncaughtExceptionHandler previousHandler;
	private ErrorInter errorInter;
	
	public AnalyticsConfig() {
		if (this != Thread
				.getDefaultUncaughtExceptionHandler()) {
			// the previous uncaught exception handler
			previousHandler = Thread.getDefaultUncaughtExceptionHandler();
			// set this as the default uncaught exception handler
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	/**
	 * Only the last registered listener receives crashes.
	 */
	public void errorLog(ErrorInter errorInter){
		this.errorInter=errorInter;
	}
	
	@Override
	public void uncaughtException(Thread t, Throwable e) {
		errorLog(e);
		// Delegation is skipped when the previous handler is again the default, which would
		// otherwise hand the crash back and forth.
		if (previousHandler != null
				&& previousHandler != Thread.getDefaultUncaughtExceptionHandler())
			previousHandler.uncaughtException(t, e);
	}
	private void errorLog(Throwable e){
		// no listener registered yet: still pass the crash on to the previous handler
		if (errorInter != null)
			errorInter.errorThrow(e);
	}
}
