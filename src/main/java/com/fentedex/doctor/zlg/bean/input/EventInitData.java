/*
 * Holds a two-level tree: the top object has a list of EventTypeListBean, and each of those has
 * its own list of EventNameListBean. Both levels implement CheckLable, answering getLable with
 * their name, and each carries its own check flag. The flags are set by whoever uses the beans.
 * Nothing here keeps a type's flag in line with the flags of its names, so checking a name does
 * not check its type.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;
import java.util.List;

/**
 * The event types and names a patient event can be registered with.
 */
public class EventInitData implements Serializable {
    private List<EventTypeListBean> eventTypeList;

    public List<EventTypeListBean> getEventTypeList() {
        return eventTypeList;
    }

    public void setEventTypeList(List<EventTypeListBean> eventTypeList) {
        this.eventTypeList = eventTypeList;
    }

    public static class EventTypeListBean implements Serializable, CheckLable {
        private String name;
        private List<EventNameListBean> eventNameList;
        /**
         * false until set, so freshly built beans start unchecked.
         */
        private boolean check;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<EventNameListBean> getEventNameList() {
            return eventNameList;
        }

        public void setEventNameList(List<EventNameListBean> eventNameList) {
            this.eventNameList = eventNameList;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getLable() {
            return name;
        }

        public static class EventNameListBean implements Serializable, CheckLable {
            /**
             * Only the inner level has a code; the type level is known by its name alone.
             */
            private String code;
            private String name;
            private boolean check;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getLable() {
                return name;
            }
        }
    }
}
