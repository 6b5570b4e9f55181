/*
 * Holds a mutable, insertion-ordered list of sticker configurations that callers add to, remove
 * from, search by name, or read directly.
 */
package com.draviria.ui;

import com.draviria.tracker.bean.conf.StickerConfig;

import java.util.ArrayList;
import java.util.List;

public class StickerSetConfig {
    List<StickerConfig> stickers;

    public StickerSetConfig() {
        stickers = new ArrayList<StickerConfig>();
    }

    public void addItem(StickerConfig item) {
        stickers.add(item);
    }

    public List<StickerConfig> getStickers() {
        return stickers;
    }

    public StickerConfig findSticker(String name) {
        StickerConfig result = null;
        for (StickerConfig s : stickers) {
            // Returns the first match in insertion order, or null if none; a null name throws
            // NullPointerException because equals is called on it.
            if (name.equals(s.getName())) {
                result = s;
                break;
            }
        }
        return result;
    }

    public void removeItem(StickerConfig stickerConfig) {
        stickers.remove(stickerConfig);
    }
}
