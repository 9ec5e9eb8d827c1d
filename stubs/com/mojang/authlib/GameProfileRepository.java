// Stand-in for the sign-in service's profile lookup by name (an outside server that cannot be had):
// it asks no server, so each lookup fails as "service unavailable" and the callers fall back to
// offline profiles.
package com.mojang.authlib;

import com.mojang.authlib.exceptions.AuthenticationUnavailableException;

public class GameProfileRepository {
    public void findProfilesByNames(String[] names, Agent agent, ProfileLookupCallback callback) {
        for (String name : names) {
            if (name != null && !name.trim().isEmpty()) {
                callback.onProfileLookupFailed(new GameProfile(null, name),
                        new AuthenticationUnavailableException("No sign-in service"));
            }
        }
    }
}
