/*
 * Empty model; presenters receive a new one whenever createModel returns null.
 */
package com.gartatec.soft.sh.union.platform.base;

public class BaseModel {

}
