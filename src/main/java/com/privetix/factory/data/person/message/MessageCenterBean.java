/*
 * Pairs two MessageCenterReply objects, reply and system, of the same shape. Both stay null until
 * set.
 */
package com.privetix.factory.data.person.message;

public class MessageCenterBean {

    private MessageCenterReply reply;
    private MessageCenterReply system;

    public MessageCenterReply getReply() {
        return reply;
    }

    public void setReply(MessageCenterReply reply) {
        this.reply = reply;
    }

    public MessageCenterReply getSystem() {
        return system;
    }

    public void setSystem(MessageCenterReply system) {
        this.system = system;
    }

    @Override
    public String toString() {
        // Each part is printed through MessageCenterReply's own toString, or as "null" when unset.
        return "MessageCenterBean{" + "reply=" + reply + ", system=" + system + '}';
    }


}
