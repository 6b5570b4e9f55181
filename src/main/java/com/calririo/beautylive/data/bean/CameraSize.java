/*
 * Mutable width and height pair with value equality, so instances with the same dimensions compare
 * equal and hash alike.
 */
package com.calririo.beautylive.data.bean;

public class CameraSize {

    public int width, height;

    public CameraSize(int w, int h) {
        this.width = w;
        this.height = h;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CameraSize
                && width == ((CameraSize) obj).width
                && height == ((CameraSize) obj).height;
    }

    @Override
    public int hashCode() {
        // For example, 1920x1080 hashes to 1920 * 32713 + 1080 = 62810040.
        return width * 32713 + height;
    }

    @Override
    public String toString() {
        return "CameraSize{" +
                "width=" + width +
                ", height=" + height +
                '}';
    }
}
