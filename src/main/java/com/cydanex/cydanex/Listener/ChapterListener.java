package com.cydanex.cydanex.Listener;

/**
 * Told by the audio lesson (MediaFragment_TX) which chapter is playing; its host implements it.
 */
public interface ChapterListener {
    void getChapter_id(String chapter_id);
}
