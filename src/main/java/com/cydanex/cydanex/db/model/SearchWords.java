/*
 * A greenDAO entity holding a search keyword and its last search time, with getters and setters
 * over three fields.
 */
package com.cydanex.cydanex.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One search keyword and the time it was last searched; a row of table "SEARCH_WORDS".
 */
@Entity
public class SearchWords {
    /**
     * Leave id null on a new record so SQLite assigns the next key on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String word;
    /**
     * Primitive, so it is never null; an unset time is 0.
     */
    private long time;

    public SearchWords(Long id, String word, long time) {
        this.id = id;
        this.word = word;
        this.time = time;
    }

    public SearchWords() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWord() {
        return this.word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
