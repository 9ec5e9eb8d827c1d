// Stand-in for the sign-in library's failure type (outside library, no registry serves it).
package com.mojang.authlib.exceptions;

public class AuthenticationException extends Exception {
    public AuthenticationException(String message) {
        super(message);
    }
}
