// Stand-in for PictureSelector 1.x's bundled LocalMedia entity (not served): one picked file.
package cn.garsatia.ucrop.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
