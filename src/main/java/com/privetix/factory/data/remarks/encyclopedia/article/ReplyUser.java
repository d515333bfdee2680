/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.privetix.factory.data.remarks.encyclopedia.article;

public class ReplyUser {

}
