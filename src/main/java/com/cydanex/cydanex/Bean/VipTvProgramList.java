/*
 * One program entry with four String fields, video_id, video_frame, books_name and ceo_name, each
 * read and written through a matching accessor. These items fill the list in VipTvProgramData's
 * payload and in VipTvProgramLists.
 */
package com.cydanex.cydanex.Bean;

public class VipTvProgramList {

    private String video_id;
    private String video_frame;
    private String books_name;
    private String ceo_name;

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setVideo_frame(String video_frame) {
        this.video_frame = video_frame;
    }

    public void setBooks_name(String books_name) {
        this.books_name = books_name;
    }

    public void setCeo_name(String ceo_name) {
        this.ceo_name = ceo_name;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getVideo_frame() {
        return video_frame;
    }

    public String getBooks_name() {
        return books_name;
    }

    public String getCeo_name() {
        return ceo_name;
    }
}
