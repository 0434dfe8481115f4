/*
 * Runs an ITimerCallBack repeatedly on a java.util.Timer thread, scheduling itself as the
 * TimerTask. start uses the stored delay and period in milliseconds, and cancel stops both this
 * task and its timer. A TimerTask can be scheduled only once, so a second start throws
 * IllegalStateException; after cancel, a new instance is needed.
 */
package symeto.appdataanalysis.util;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时器实现接口
 * 
 * 
 */
public class TimerImp extends TimerTask {
	private Timer timer;
	private long delay;
	private long period;
	private ITimerCallBack callback;
	public TimerImp(ITimerCallBack callback, Context context) {
		// Delay and period both default to 5000 ms, and the context is not used.
		this(5*1000,5*1000,callback);
	}
	public TimerImp(long delay, long period, ITimerCallBack callback) {
		this.delay = delay;
		this.period = period;
		this.callback = callback;
	}
	public TimerImp(long period, ITimerCallBack callback, Context context) {
		this(5*1000,period,callback);
	}
	public void start() {
		if (timer == null)
			timer = new Timer();
		timer.schedule(this, delay, period);
	}
	@Override
	public boolean cancel() {
		boolean result = super.cancel();
		if (timer != null)
			timer.cancel();
		return result;
	}
	@Override
	public void run() {
		// With a null callback, each tick does nothing.
		if (callback != null)
			callback.exectue();
	}

	public interface ITimerCallBack {
		void exectue();
	}
}
