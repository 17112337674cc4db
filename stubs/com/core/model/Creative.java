// Stand-in for the ad service core (com.core.model.Creative): one creative of an ad: an image URL,
// or web content.
package com.core.model;

public class Creative {
    private final Object content;

    public Creative(Object content) {
        this.content = content;
    }

    public Object getContent() {
        return content;
    }
}
