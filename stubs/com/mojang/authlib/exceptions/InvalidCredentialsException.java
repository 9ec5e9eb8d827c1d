// Stand-in for the sign-in library's "wrong name or password" failure (outside library).
package com.mojang.authlib.exceptions;

public class InvalidCredentialsException extends AuthenticationException {
    public InvalidCredentialsException(String message) {
        super(message);
    }
}
