package com.draviria.tracker.bean.conf;

/**
 * A sticker of the beauty panel, known by its name.
 */
public class StickerConfig {
    private final String name;

    /**
     * The name is fixed here; nothing can change it later.
     */
    public StickerConfig(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
