package com.privetix.factory.data.person.message;

/**
 * news of MessageCenterReply. No caller reads its fields yet.
 */
public class MessageNews {
}
