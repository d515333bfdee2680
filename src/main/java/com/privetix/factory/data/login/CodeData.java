package com.privetix.factory.data.login;

/**
 * data of the verification code requests. No caller reads its fields yet.
 */
public class CodeData {
}
