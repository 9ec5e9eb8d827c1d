// Stand-in for the sign-in library's account login (an outside sign-in server that cannot be had):
// it verifies no account, so every login fails; a missing name or password fails as invalid
// credentials, anything else as "service unavailable". No profile or token is ever handed out.
package com.mojang.authlib.yggdrasil;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;
import com.mojang.authlib.exceptions.InvalidCredentialsException;

public class YggdrasilUserAuthentication {
    private String username;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void logIn() throws AuthenticationException {
        if (this.username == null || this.username.isEmpty()) {
            throw new InvalidCredentialsException("Invalid username");
        }
        if (this.password == null || this.password.isEmpty()) {
            throw new InvalidCredentialsException("Invalid password");
        }
        throw new AuthenticationUnavailableException("No sign-in service");
    }

    public GameProfile getSelectedProfile() {
        return null;
    }

    public String getAuthenticatedToken() {
        return null;
    }
}
