package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * Answer of /user/friends: the users who signed up with the user's invitation (data.friends, a
 * page of them) and how many they are in all (data.total).
 */
public class InviteData {
    private InviteDataBean data;
    private CollectionData.Paginated paginated;

    public InviteDataBean getData() {
        return data;
    }

    public CollectionData.Paginated getPaginated() {
        return paginated;
    }

    public static class InviteDataBean {
        private String total;
        private List<Friends> friends;

        public String getTotal() {
            return total;
        }

        public List<Friends> getFriends() {
            return friends;
        }
    }

    public static class Friends {
        private String nick_name;
        private String invite_time;
        private String user_picture;

        public String getNick_name() {
            return nick_name;
        }

        public String getInvite_time() {
            return invite_time;
        }

        public String getUser_picture() {
            return user_picture;
        }
    }
}
