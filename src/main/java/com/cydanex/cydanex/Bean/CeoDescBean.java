package com.cydanex.cydanex.Bean;

import java.io.Serializable;

/**
 * The lecturer of a lesson (goods.ceo_desc): name, introduction, head picture.
 */
public class CeoDescBean implements Serializable {
    private String goods_name;
    private String goods_desc;
    private String headimg;

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public String getHeadimg() {
        return headimg;
    }
}
