package com.privetix.factory.data.person.message;

/**
 * data of app system notices. No caller reads its fields yet.
 */
public class SystemMessageBean {
}
