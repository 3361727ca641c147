package com.telvotec.doktor.base;

/**
 * Just a marker interface
 */
public interface BaseView {
}
