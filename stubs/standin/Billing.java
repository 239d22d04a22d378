package standin;

/**
 * Stand-in for the store's in-app billing service, which is not rebuilt here. It answers every
 * purchase as unpaid and reports billing as unsupported; only a test's own call to setPaid may
 * make it answer paid.
 */
public final class Billing {
	private static boolean _paid;

	private Billing() {
	}

	/** Whether the store can take purchases. */
	public static synchronized boolean isSupported() {
		return _paid;
	}

	/** Asks for the purchase of sku; true only when it was paid. */
	public static synchronized boolean purchase(String sku) {
		return _paid;
	}

	/** For tests only. */
	public static synchronized void setPaid(boolean paid) {
		_paid = paid;
	}
}
