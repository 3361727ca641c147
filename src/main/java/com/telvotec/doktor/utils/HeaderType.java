/*
 * Five header variants a screen can be set to; what each one draws is decided where the enum is
 * read.
 */
package com.telvotec.doktor.utils;

public enum HeaderType {
  WITH_BACK_BTN, WITH_FAV, JUST_HEADING, WITH_FAV_HEADING, MAIN_SCREEN_PP
}
