/*
 * Thread factory that takes threads from the default factory and names them by the constructor
 * used: the AdContext constructor gives ScionFrontendApi threads and the UploadScheduler one gives
 * ScionClientUpload threads.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ScionThreadFactory implements ThreadFactory {
	public final ThreadFactory delegate;
	public final byte threadKind;

	public ScionThreadFactory(AdContext context) {
		super();
		this.threadKind = 0;
		this.delegate = Executors.defaultThreadFactory();
	}

	public ScionThreadFactory(UploadScheduler scheduler) {
		super();
		this.threadKind = 1;
		this.delegate = Executors.defaultThreadFactory();
	}

	@Override
	public final Thread newThread(Runnable runnable) {
		ThreadFactory factory;
		// Kind 0 comes only from the AdContext constructor; any other value names an upload
		// thread.
		switch(this.threadKind) {
		case 0:
			factory = this.delegate;
			Thread frontendThread = factory.newThread(runnable);
			frontendThread.setName("ScionFrontendApi");
			return frontendThread;
		default:
			factory = this.delegate;
			Thread uploadThread = factory.newThread(runnable);
			uploadThread.setName("ScionClientUpload");
			return uploadThread;
		}
	}
}
