package com.cydanex.cydanex.Bean;

/**
 * The page of a list a request asks for, sent as {"page","count"}; page starts at 1.
 */
public class Pagination {
    private int page;
    private int count;

    public Pagination(int page, int count) {
        this.page = page;
        this.count = count;
    }
}
