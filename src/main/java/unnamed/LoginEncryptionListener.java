/*
 * A Netty future listener that enables encryption on the login handler's connection with the
 * stored secret key once the send finishes, whether it succeeded or failed.
 */
package unnamed;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import javax.crypto.SecretKey;

class LoginEncryptionListener implements GenericFutureListener<Future<? super Void>> {
	final ClientLoginHandler loginHandler;
	final SecretKey secretKey;

	public void operationComplete(Future<? super Void> future) {
		loginHandler.connection.enableEncryption(secretKey);
	}

	LoginEncryptionListener(ClientLoginHandler handler, SecretKey key) {
		loginHandler = handler;
		secretKey = key;
	}
}
