/*
 * Defines the string tags for app events and one EducationEvent subclass per tag. Each subclass
 * constructor writes its tag into the shared public type field, so any code that receives an
 * EducationEvent can branch on type, or on the subclass, to learn what happened. DeletePhotoEvent
 * is the only subclass that carries extra data: the position of the photo to remove.
 */
package com.hj.education.event;

public class EducationEvent {

    /**
     * String tags used as the values of EducationEvent.type; each is set by exactly one subclass
     * constructor below, so the tags must stay distinct for a receiver comparing type to tell
     * events apart.
     */
    public static class Event {

        public static final String ADD_DYNAMIC = "add_dynamic";
        public static final String MODIFY_USER_INFO = "modify_user_info";
        public static final String ADD_CONTACT = "add_contact";
        /**
         * 修改订单
         */
        public static final String MODIFY_ORDER = "modify_order";
        /**
         * 添加/ 修改 用户地址
         */
        public static final String MODIFY_ADDRESS = "modify_address";
        public static final String RED = "red";
        public static final String LOGIN = "login";
        /**
         * 删除照片
         */
        public static final String DELETE_PHOTO = "delete_photo";
        public static final String GROUP_SEND = "group_send";
        public static final String DELETE_DYNAMIC = "delete_dynamic";
        public static final String ADD_FOOT_PRINT = "add_foot_print";
        public static final String ADD_FOOT_PRINT_REPLY = "add_foot_print_reply";
        public static final String ADD_HOMEWORK = "add_homework";
        public static final String DELETE_HOMEWORK = "delete_homework";
        public static final String ADD_DIRECT_MESSAGE = "add_direct_message";
    }

    /**
     * Tag naming the kind of event. It is null on a plain EducationEvent and is set only by the
     * subclass constructors, so receivers should compare it against the Event constants.
     */
    public String type;

    /**
     * Each subclass below has no payload and exists only to fix type to one constant, so a new
     * event kind needs both a constant in Event and a subclass setting it here.
     */
    public static class AddDynamicEvent extends EducationEvent {

        public AddDynamicEvent() {
            type = Event.ADD_DYNAMIC;
        }
    }

    public static class DeleteDynamicEvent extends EducationEvent {

        public DeleteDynamicEvent() {
            type = Event.DELETE_DYNAMIC;
        }
    }

    public static class ModifyUserInfoEvent extends EducationEvent {

        public ModifyUserInfoEvent() {
            type = Event.MODIFY_USER_INFO;
        }
    }

    public static class AddContactEvent extends EducationEvent {

        public AddContactEvent() {
            type = Event.ADD_CONTACT;
        }
    }

    public static class ModifyOrderEvent extends EducationEvent {

        public ModifyOrderEvent() {
            type = Event.MODIFY_ORDER;
        }
    }

    public static class ModifyAddressEvent extends EducationEvent {

        public ModifyAddressEvent() {
            type = Event.MODIFY_ADDRESS;
        }
    }

    public static class RedEvent extends EducationEvent {

        public RedEvent() {
            type = Event.RED;
        }
    }

    public static class LoginEvent extends EducationEvent {

        public LoginEvent() {
            type = Event.LOGIN;
        }
    }

    public static class DeletePhotoEvent extends EducationEvent {
        /**
         * Position of the photo to delete. The -1 default is always overwritten by the only
         * constructor, so a receiver sees whatever index the sender passed.
         */
        public int index = -1;

        public DeletePhotoEvent(int index) {
            this.type = Event.DELETE_PHOTO;
            this.index = index;
        }
    }

    /**
     * Unlike its siblings this class has no Event suffix, but it works the same way and tags
     * itself with GROUP_SEND.
     */
    public static class GroupSend extends EducationEvent {

        public GroupSend() {
            type = Event.GROUP_SEND;
        }
    }


    public static class AddFootPrintEvent extends EducationEvent {

        public AddFootPrintEvent() {
            type = Event.ADD_FOOT_PRINT;
        }
    }

    public static class AddFootPrintReplyEvent extends EducationEvent {

        public AddFootPrintReplyEvent() {
            type = Event.ADD_FOOT_PRINT_REPLY;
        }
    }

    public static class AddHomeworkEvent extends EducationEvent {
        public AddHomeworkEvent() {
            type = Event.ADD_HOMEWORK;
        }
    }

    public static class DeleteHomeworkEvent extends EducationEvent {
        public DeleteHomeworkEvent() {
            type = Event.DELETE_HOMEWORK;
        }
    }

    public static class AddDirectMessageEvent extends EducationEvent {
        public AddDirectMessageEvent() {
            type = Event.ADD_DIRECT_MESSAGE;
        }
    }
}
