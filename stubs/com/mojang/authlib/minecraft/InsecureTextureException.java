// Stand-in for the sign-in library's "textures not signed by the service" failure (outside library).
package com.mojang.authlib.minecraft;

public class InsecureTextureException extends RuntimeException {
    public InsecureTextureException(String message) {
        super(message);
    }
}
