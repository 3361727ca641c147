/*
 * Helpers for the signed-in user and the form screens. They read and write user fields in Hawk
 * storage under keys from Constants, run form checks that show a Toast and return false on the
 * first failure, test connectivity and reformat dates.
 */
package com.telvotec.doktor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;
import com.telvotec.doktor.model.UserInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class Utilities {

    public static String getUserId() {
        // Hawk returns null when nothing was stored under the key.
        return Hawk.get(Constants.USER_ID);
    }

    public static String getUserName() {
        return Hawk.get(Constants.USER_NAME);
    }

    public static String getUserSurname() {
        return Hawk.get(Constants.USER_SURNAME);
    }

    public static String getGsm() {
        return Hawk.get(Constants.USER_PHONE);
    }

    public static void setGsm(String phone) {
        Hawk.put(Constants.USER_PHONE, phone);
    }


    /**
     * setUser and setMe write the same key, so getMe returns whichever ran last.
     */
    public static void setUser(UserInfo userInfo) {
        Hawk.put(Constants.USER_INFO_NEW, userInfo);
    }

    public static void setMe(UserInfo userInfo) {
        Hawk.put(Constants.USER_INFO_NEW, userInfo);
    }

    public static UserInfo getMe() {
        return Hawk.get(Constants.USER_INFO_NEW);
    }

    public static boolean isPasswordMatch(Context context, EditText editTextPassword,
                                          EditText editTextPasswordSame) {

        String password = editTextPassword.getText().toString();
        String passwordConfirmation = editTextPasswordSame.getText().toString();

        // Checks run in the order empty, mismatch, length. For example, "abc" typed twice passes
        // the first two checks and fails on length, while "abcdef" and "abcdeg" fail as a
        // mismatch.
        if (password.isEmpty()) {
            Toast.makeText(context, "Şifre alanı boş olamaz.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!password.equals(passwordConfirmation)) {
            Toast.makeText(context, "Şifreler birbiriyle uyuşmuyor.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (password.length() < 6 || passwordConfirmation.length() < 6) {
            Toast.makeText(context, "Şifre 6 karakterden az olamaz.", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    public static boolean isFormElementControl(Context context, EditText editTextEmail, EditText editTextName, EditText editTextSurname) {
        String email = editTextEmail.getText().toString();
        String surName = editTextSurname.getText().toString();
        String name = editTextName.getText().toString();


        // Values are not trimmed, so a field holding only spaces counts as filled.
        if ((email.isEmpty() || (surName.isEmpty() || name.isEmpty()))) {
            Toast.makeText(context, "Lütfen zorunlu alanları doldur.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean isEmailFormat(Context context, EditText editTextEmail) {
        // Unlike the other checks, the email is trimmed before matching, so leading or trailing
        // spaces are accepted.
        String email = editTextEmail.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(context, "Geçersiz e-mail girdin.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean isValidationCodeValid(Context context, EditText editTextCode, String validationCodeStr) {
        String codeStr = editTextCode.getText().toString();

        if (codeStr.isEmpty()) {
            Toast.makeText(context, "Lütfen Doğrulama Kodunu Gir.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (codeStr.length() != 6) {
            Toast.makeText(context, "Doğrulama kodu 6 haneden az olamaz.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!codeStr.equals(validationCodeStr)) {
            Toast.makeText(context, "Doğrulama kodunu yanlış girdin.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean isNetworkAvailable(Context context) {
        // The result is false when there is no active network and also on any exception, including
        // a missing connectivity service.
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception e) {
        }
        return false;
    }

    public enum cameraSelect {
        CAMERA_OPTİKFORM, CAMERA_FOTOGRAF, CAMERA_QRKOD
    }

    public static String formattedDate(String sbFrom) {
        // Both formats use the default locale and time zone, so the calendar day passes through
        // unchanged.
        DateFormat simpleDateFormatNew = new SimpleDateFormat("dd.MM.yyyy");
        java.text.SimpleDateFormat simpleDateFormatOld = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        java.util.Date d = null;
        try {
            // The input must include the milliseconds part. Text without it throws ParseException,
            // which is printed and turns into an empty string.
            d = simpleDateFormatOld.parse(sbFrom);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return simpleDateFormatNew.format(d);

    }

}
