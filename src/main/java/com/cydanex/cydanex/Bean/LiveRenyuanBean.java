/*
 * Wraps the member list two levels down at data.list, with no paging; each entry is a ListEntity
 * read through getters.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * The members of a live room: name, identity (its code and name), avatar and whether the member is
 * muted.
 */
public class LiveRenyuanBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {
            private String nick_name;
            /**
             * Both fields are strings: identity holds the code and identity_name the text for it.
             */
            private String identity;
            private String identity_name;
            private String user_picture;
            /**
             * The only boolean field here; it defaults to false when unset, and its getter is
             * named getIsJingyin rather than isJingyin.
             */
            private boolean isJingyin;

            public String getNick_name() {
                return nick_name;
            }

            public String getIdentity() {
                return identity;
            }

            public String getIdentity_name() {
                return identity_name;
            }

            public String getUser_picture() {
                return user_picture;
            }

            public boolean getIsJingyin() {
                return isJingyin;
            }
        }
    }
}
