/*
 * Immutable pair of quote text and author, set once in the constructor and only read afterwards.
 */
package com.zendaro.lichviet.lichvannien.model;

/**
 * A quote and its author, as DataBaseHelper reads them from columns 1 and 2.
 */
public class Quote {
    private final String text;
    private final String author;

    public Quote(String text, String author) {
        this.text = text;
        this.author = author;
    }

    public String getText() {
        return text;
    }

    public String getAuthor() {
        return author;
    }
}
