/*
 * Checks, on its own thread, whether the connecting player has joined through the session service,
 * and moves the shared LoginSession forward. It hashes a string with the server public key and the
 * session's shared secret, then calls hasJoinedServer with the player's name. On a reply it stores
 * that profile and sets state to READY, which LoginSession.refresh then acts on. With no reply, or
 * when the service is unreachable, it falls back to an offline profile if isWorldSeedSet is true,
 * and otherwise disconnects.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;

import java.math.BigInteger;

class AuthenticationThread extends Thread {
    final LoginSession handler;

    AuthenticationThread(LoginSession paramNetHandlerLoginServer, String paramString) {
        super(paramString);
        this.handler = paramNetHandlerLoginServer;
    }

    @Override
    public void run() {
        // Kept aside because the next lines overwrite handler.profile, possibly with null, while
        // the fallbacks and logs still need the original name.
        GameProfile localGameProfile = handler.profile;
        try {
            // BigInteger reads the returned bytes as a signed two's-complement number, so a result
            // with the top bit set prints with a leading minus sign.
            String s = new BigInteger(CryptoUtil.encryptWithKeys(StringTableQ.strings[0x2f15 & 0x3d], handler.server.getKeyPair().getPublic(), handler.sharedSecret)).toString(16);
            this.handler.profile = handler.server.getSessionService().hasJoinedServer(new GameProfile(null, localGameProfile.getName()), s);
            if (this.handler.profile != null) {
                LoginSession.LOGGER.info(TextStrings.strings[0x5c7d & 0x1fc] + this.handler.profile.getName() + TextStrings.strings[0x7d & ~0x5f82] + this.handler.profile.getId());
                this.handler.state = LoginState.READY;
            } else if (this.handler.server.isWorldSeedSet()) {
                LoginSession.LOGGER.warn(TextStrings.strings[0x2fe & 0x107f]);
                this.handler.profile = handler.createOfflineProfile(localGameProfile);
                this.handler.state = LoginState.READY;
            } else {
                this.handler.disconnect(TextStrings.strings[0xff & 0x537f]);
                LoginSession.LOGGER.error(TextStrings.strings[0x70b0 & 0x880] + localGameProfile.getName() + TextStrings.strings[0x3cc1 & 0x8d]);
            }
        } catch (AuthenticationUnavailableException e) {
            if (this.handler.server.isWorldSeedSet()) {
                LoginSession.LOGGER.warn(TextStrings.strings[0x1ec2 & ~0x7f5d]);
                this.handler.profile = this.handler.createOfflineProfile(localGameProfile);
                this.handler.state = LoginState.READY;
            } else {
                this.handler.disconnect(TextStrings.strings[~0x6f54 & 0x2483]);
                LoginSession.LOGGER.error(TextStrings.strings[0x5a4 & 0x2095]);
            }
        }
    }
}
