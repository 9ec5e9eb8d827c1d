// Stand-in for the sign-in library's profile texture (outside library, no registry serves it):
// plain data, the address of a skin or cape image and its metadata.
package com.mojang.authlib.minecraft;

import java.util.Map;

public class MinecraftProfileTexture {
    public enum Type {
        SKIN,
        CAPE
    }

    private final String url;
    private final Map<String, String> metadata;

    public MinecraftProfileTexture(String url, Map<String, String> metadata) {
        this.url = url;
        this.metadata = metadata;
    }

    public String getUrl() {
        return this.url;
    }

    /** The last part of the address, without extension: names the image in the skin cache. */
    public String getHash() {
        String file = this.url.substring(this.url.lastIndexOf('/') + 1);
        int dot = file.lastIndexOf('.');
        return dot < 0 ? file : file.substring(0, dot);
    }

    public String getMetadata(String key) {
        return this.metadata == null ? null : this.metadata.get(key);
    }

    @Override
    public String toString() {
        return "MinecraftProfileTexture{url=" + this.url + ", hash=" + this.getHash() + "}";
    }
}
