/*
 * Serves only as a namespace for the static nested DatalistBean, which stores a nickname and a
 * portrait string; the outer class has no fields of its own.
 */
package com.talvador.edu.entity;

/**
 * No request parses this: only LiveHeadAdapter/LivePeopleAdapter name
 * LivePeopleEntity.DatalistBean.
 */
public class LivePeopleEntity {

    /**
     * Static, so instances are created directly with new LivePeopleEntity.DatalistBean().
     */
    public static class DatalistBean {

        private String nickname;
        private String portrait;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }
    }
}
