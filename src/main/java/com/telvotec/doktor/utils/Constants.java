/*
 * App-wide values shared across screens. They hold the keys under which Utilities stores user data
 * with Hawk, the server base address, the two mode numbers CameraActivity compares its
 * "isCameFrom" extra against, and the mutable base64 field that carries the last optical-form
 * capture.
 */
package com.telvotec.doktor.utils;

public class Constants {

    public static String base64;
    public static String SMS_KEY = "smsKey";
    public static String BASE_URL = "http://test.api-host.example/";
    public static String USER_ID = "userId";
    public static String USER_NAME = "username";
    public static String USER_SURNAME = "usersurname";
    public static String USER_PHONE = "userphone";
    public static String USER_INFO_NEW = "userinfonew";
    public static String ME = "me";
    public static String IS_FIRST_OPEN = "isfirstopen";
    public static int CAMERA_OPTİCALFORM = 1;
    public static int CAMERA_PHOTO = 0;


}
